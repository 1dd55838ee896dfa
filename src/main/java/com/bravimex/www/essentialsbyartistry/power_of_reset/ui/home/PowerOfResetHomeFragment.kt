/*
 * Fills the Power of Reset home screen from cached data. onViewCreated wires the menu icon to the
 * host activity's navigation drawer and then calls loadHomePage. loadHomePage reads the
 * "home_page" model for the current language and sets the title, the HTML description and the
 * background image. Views are found through requireView, so loading must come after view creation.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.PowerOfResetMainActivity
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetHomePageModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache

class PowerOfResetHomeFragment : BaseFragment(){

    private fun loadHomePage() {
        // The language code is asserted non-null, so a missing iso2Code throws here. A null model
        // from readModel instead skips every step in the second let, and the views stay as
        // inflated.
        EssentialsCache
            .companion.language
            .iso2Code!!
            .let {
                PowerOfResetCache.companion.readModel<PowerOfResetHomePageModel>(
                    "home_page",
                    it
                )
            }
            ?.let { homePageModel ->
                requireView().findViewById<TextView>(ViewIds.homeTitleTextView)
                    .apply {
                        this.text = homePageModel.title
                    }

                requireView().findViewById<TextView>(ViewIds.homeDescriptionTextView)
                    .apply { this.setHtmlText(homePageModel.description) }

                // Only the first extra entry is used, and only when its imageUrl is non-null. With
                // no extras or a null URL, the background view is left untouched.
                if (homePageModel.extra.isNotEmpty()) {
                    homePageModel.extra[0].imageUrl
                        ?.apply {
                            // The fragment's network flag is passed on to the image loader, and
                            // context!! throws if the fragment is detached.
                            ImageCache.companion.getInstance(context!!)
                                .loadImage(
                                    isNetworkConnected,
                                    this,
                                    requireView().findViewById(ViewIds.homeBackgroundImageView)
                                )
                        }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the host to be a PowerOfResetMainActivity; any other host throws when
        // the icon is tapped.
        requireView().findViewById<ImageView>(ViewIds.menuImageView)
            .setOnClickListener {
                (activity as PowerOfResetMainActivity).openNavigationDrawer()
            }

        loadHomePage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_power_of_reset_home, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
