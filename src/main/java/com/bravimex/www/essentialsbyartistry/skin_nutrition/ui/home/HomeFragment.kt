/*
 * Runs the skin nutrition home screen: a locally bundled video clip above text, three USP images
 * and a pillar list taken from the cached HomePage. onViewCreated calls initPlayer and then
 * bindHomePage, so the player exists even when nothing is cached. The player field is shared by
 * the lifecycle callbacks: it is built in initPlayer, paused in onPause or when the page becomes
 * hidden, and released in onDestroyView. setUserVisibleHint checks isInitialized because the hint
 * can arrive before the view exists. onPause and onDestroyView assume initPlayer has already run.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.HomePage
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

class HomeFragment : BaseFragment() {

    private fun initPlayer() {
        // A fresh player is built each time the view is created, which pairs with the release in
        // onDestroyView.
        player = SimpleExoPlayer.Builder(requireContext()).build()
        // DefaultDataSourceFactory can resolve the rawresource URI built just below; the user
        // agent string is only passed through to it.
        val dataSourceFactory = DefaultDataSourceFactory(
            requireContext(), Util.getUserAgent(requireContext(), "mediaPlayerSample")
        )
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(RawResourceDataSource.buildRawResourceUri(R.raw.skin_nutrition_home))
        // The clip is prepared and buffered, but playWhenReady is false, so it stays paused on its
        // first position.
        player.prepare(mediaSource, false, false)
        player.playWhenReady = false
        // The still background image is shown while the video has not started.
        requireView().findViewById<ImageView>(ViewIds.skinNutritionHomeBackgroundImageView).visibility = View.VISIBLE
        // A transparent shutter lets the background image show through until the first video frame
        // is drawn.
        requireView().findViewById<PlayerView>(ViewIds.skinNutritionHomeExoPlayerView).setShutterBackgroundColor(Color.TRANSPARENT)
        requireView().findViewById<PlayerView>(ViewIds.skinNutritionHomeExoPlayerView).player = player
        requireView().findViewById<PlayerView>(ViewIds.skinNutritionHomeExoPlayerView).requestFocus()

        // The video only starts once the user taps the play button
        requireView().findViewById<ImageButton>(ViewIds.skinNutritionHomePlayButton).setOnClickListener {
            // The PlayerView is made visible before playback starts, so the video covers the still
            // image once frames arrive.
            requireView().findViewById<PlayerView>(ViewIds.skinNutritionHomeExoPlayerView).visibility = View.VISIBLE
            player.playWhenReady = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer()
        bindHomePage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_skin_nutrition_home, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released here, and the next onViewCreated builds a new one.
        player.release()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isInitialized guards against the hint arriving before initPlayer has run; playback is
        // only paused if it was set to play.
        if (!isVisibleToUser && ::player.isInitialized && player.playWhenReady) {
            player.playWhenReady = false
        }
    }

    override fun onPause() {
        super.onPause()
        // There is no isInitialized check here, so this relies on initPlayer having run; otherwise
        // the lateinit access throws.
        if (player.playWhenReady) {
            player.playWhenReady = false
        }
    }

    /**
     * Set in initPlayer and read by onPause, setUserVisibleHint and onDestroyView.
     */
    lateinit var player: SimpleExoPlayer

    private fun bindHomePage() {
        // The !! throws if the current language has no ISO code; the code selects that language's
        // cached home page.
        val iso2Code = EssentialsCache.companion.language.iso2Code!!
        // A null read skips every text, image and list binding below, while the player set up
        // earlier still works.
        val cachedHomePage = SkinNutritionCache.read<HomePage>("home", iso2Code)
        cachedHomePage?.let { homepage ->
            requireView().findViewById<TextView>(ViewIds.skinNutritionHomeTextView).text = homepage.title

            requireView().findViewById<TextView>(ViewIds.skinNutritionHomeHeadingTextView).text = homepage.heading

            requireView().findViewById<TextView>(ViewIds.skinNutritionHomeDescTextView).setHtmlText(homepage.description)

            // Only the first three USP images have a slot in the layout
            homepage.uspImageUrls.forEachIndexed { index, imageUrl ->
                when (index) {
                    // With 5 URLs, indices 3 and 4 match no branch and are skipped. With 2 URLs,
                    // the third image view keeps its layout content.
                    0 -> {
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionHome1ImageView)
                        )
                    }
                    1 -> {
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionHome2ImageView)
                        )
                    }
                    2 -> {
                        ImageCache.companion.getInstance(activity!!).loadImage(
                            isNetworkConnected,
                            imageUrl,
                            requireView().findViewById(ViewIds.skinNutritionHome3ImageView)
                        )
                    }
                }
            }

            // The arrow animation is only set when a cached home page exists, because it sits
            // inside the let block.
            requireView().findViewById<LottieAnimationView>(ViewIds.skinNutritionHomeArrowAnimationView).setAnimation(R.raw.anim_arrow_down)

            // This cast throws if "sub_heading" is missing or is not a string.
            requireView().findViewById<TextView>(ViewIds.skinNutritionHomePillarsTitleTextView).text = homepage.extra["sub_heading"] as String

            // The adapter receives the network flag as it is at bind time, so later connectivity
            // changes do not reach it through this call.
            requireView().findViewById<RecyclerView>(ViewIds.skinNutritionHomeRecyclerView).adapter = PillarAdapter(
                isNetworkConnected,
                homepage.pillars.toList()
            )
        }
    }
}
