/*
 * Lists the products of the cached product page and offers a bundled video behind a play button.
 * onViewCreated wires the menu button to the host's navigation drawer, then fills the title,
 * heading and product list for the current language, and only after that builds the player. The
 * player is created in initPlayer and released in onDestroyView, while onPause and
 * setUserVisibleHint only stop playback. Tapping a product whose first sub-item has a description
 * opens the detail activity at that product's position.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.product

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.PowerOfResetMainActivity
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetProductPageModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

class PowerOfResetProductFragment : BaseFragment() {

    /**
     * Assigned in initPlayer during onViewCreated and released in onDestroyView. Being lateinit,
     * reading it before initPlayer runs throws, which is why setUserVisibleHint checks
     * isInitialized first.
     */
    lateinit var player: SimpleExoPlayer

    private fun populateProductList() {

        // Opens the detail screen for products that have a description.
        class ProductItemClickHandler : (
                PowerOfResetSectionItemModel,
                Int
        ) -> Unit {
            /**
             * A product is ignored when it has no sub-items or its first sub-item lacks a
             * description, matching the detail fragment, which needs that description. Otherwise
             * the adapter position is passed under the detail activity's selected-position key.
             */
            override operator fun invoke(
                    product: PowerOfResetSectionItemModel,
                    position: Int
            ) {
                if (product.items.isNotEmpty() &&
                        (product.items[0] as PowerOfResetSectionItemModel).description != null) {
                    Intent(
                            activity!!,
                            PowerOfResetProductDetailActivity::class.java)
                            .apply {
                                putExtra(
                                        PowerOfResetProductDetailActivity.companion.selectedPositionKey,
                                        position)
                            }
                            .let { startActivity(it) }
                }
            }
        }

        (EssentialsCache.companion.getLanguage())
                .iso2Code!!
                .let { iso2 ->
                    (PowerOfResetCache.companion.readModel<Any>(
                            "product_page",
                            iso2
                    ) as PowerOfResetProductPageModel?)
                }.run {
                    // The page model is read from PowerOfResetCache under "product_page" for the
                    // current language's ISO2 code. A null model leaves both texts null and then
                    // throws at the adapter line, because the list requires productItems.
                    requireView()
                            .findViewById<TextView>(R.id.productTitleTextView)
                            .text = this?.title
                    requireView()
                            .findViewById<TextView>(R.id.productSubTitleTextView)
                            .text = this?.heading
                    // The adapter receives the connectivity flag from BaseFragment together with
                    // the click handler above.
                    requireView()
                            .findViewById<RecyclerView>(R.id.productRecyclerView)
                            .adapter = ProductAdapter(
                            this?.productItems ?: throw NullPointerException(),
                            isNetworkConnected,
                            ProductItemClickHandler())
                }
    }

    /**
     * The play button stays hidden while the player is built, and is shown again once the player
     * is prepared and attached to the view.
     */
    private fun initPlayer() {
        requireView()
                .findViewById<ImageButton>(R.id.productDummyPlayButton)
                .apply { visibility = View.GONE }
        player = SimpleExoPlayer.Builder(context!!).build()
        val dataSourceFactory = DefaultDataSourceFactory(
                context!!,
                Util.getUserAgent(context!!, "mediaPlayerSample"))
        // The media source reads the R.raw.power_of_reset resource through a raw-resource URI, so
        // playback needs no network.
        val mediaSource = ProgressiveMediaSource
                .Factory(dataSourceFactory)
                .createMediaSource(RawResourceDataSource.buildRawResourceUri(R.raw.power_of_reset))
        // Both false flags keep the current position and state on prepare, and playWhenReady false
        // means nothing plays until the button is tapped.
        player.prepare(mediaSource, false, false)
        player.playWhenReady = false
        requireView()
                .findViewById<ImageButton>(R.id.productDummyPlayButton)
                .apply {
                    visibility = View.VISIBLE
                    requireView()
                            .findViewById<PlayerView>(R.id.productExoPlayerView)
                            .apply {
                                // A transparent shutter lets the layout behind show through before
                                // the first video frame.
                                setShutterBackgroundColor(Color.TRANSPARENT)
                                player = this@PowerOfResetProductFragment.player
                            }
                    // A tap makes the player view visible, hides the button itself and starts
                    // playback. This is the only place playback starts; nothing resumes it after a
                    // pause.
                    setOnClickListener { _ ->
                        requireView()
                                .findViewById<PlayerView>(R.id.productExoPlayerView)
                                .apply { visibility = View.VISIBLE }
                        this.visibility = View.GONE
                        player.playWhenReady = true
                    }
                }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
                .findViewById<ImageView>(R.id.menuImageView)
                .setOnClickListener {
                    (activity as PowerOfResetMainActivity).openNavigationDrawer()
                }
        // The product list is filled before the player is built, so a missing page model throws
        // before any player exists.
        populateProductList()
        initPlayer()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_power_of_reset_product, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the player's resources; a later view creation builds a fresh player in initPlayer.
        player.release()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the page is hidden in a pager, playback is paused if it was running; becoming
        // visible again does not restart it.
        if (!isVisibleToUser) {
            if (::player.isInitialized) {
                if (player.playWhenReady) {
                    player.playWhenReady = false
                }
            }
        }
    }

    /**
     * Pauses when the fragment pauses, without releasing, so the prepared media and position are
     * kept.
     */
    override fun onPause() {
        super.onPause()
        if (player.playWhenReady) {
            player.playWhenReady = false
        }
    }
}
