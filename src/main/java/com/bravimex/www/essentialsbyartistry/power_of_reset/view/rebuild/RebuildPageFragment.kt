/*
 * Renders the top-level rebuild page from the model cached for the current language: title,
 * heading, the first extra's image and a list of rebuilds. Tapping a rebuild opens
 * PowerOfResetRebuildDetailActivity at the tapped position. The menu icon asks the host
 * PowerOfResetMainActivity to open its navigation drawer.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.PowerOfResetMainActivity
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetRebuildPageModel
import com.bravimex.www.essentialsbyartistry.ui.ImageCache

class RebuildPageFragment : BaseFragment() {

    private fun populateContent() {
        val language = EssentialsCache.companion.getLanguage()
        // The cache lookup is keyed by the page name and the language's ISO-2 code. A null model
        // leaves the title and heading empty, but the rebuilds null assertion below then throws.
        val powerOfResetPageModel = PowerOfResetCache.companion.readModel<Any>("rebuild",
            language.iso2Code!!
        )
                as PowerOfResetRebuildPageModel?
        requireView().findViewById<TextView>(ViewIds.rebuildTitleTextView).text =
            powerOfResetPageModel?.title
        requireView().findViewById<TextView>(ViewIds.rebuildHeadingTextView).text =
            powerOfResetPageModel?.heading

        // Only the first extra entry supplies the header image. A null or empty extra list skips
        // it, while a null imageUrl on that entry throws.
        powerOfResetPageModel?.extra?.firstOrNull()?.also {
            ImageCache.companion.getInstance(context!!)
                .loadImage(isNetworkConnected, it.imageUrl!!, requireView()
                    .findViewById(ViewIds.rebuildContentImageView))
        }

        requireView().findViewById<RecyclerView>(ViewIds.rebuildRecyclerView).adapter =
            RebuildAdapter(
                powerOfResetPageModel?.rebuilds!!,
                isNetworkConnected) { rebuild, position ->

                // Open the detail screen only when the first item has a description
                if (rebuild.items.isNotEmpty() && rebuild.items[0].description != null) {
                    val intent = Intent(activity!!, PowerOfResetRebuildDetailActivity::class.java)
                    // Only the tapped position is sent, under the key the detail activity itself
                    // provides, not the rebuild object.
                    intent.putExtra(PowerOfResetRebuildDetailActivity.getSelectedPositionKey(), position
                    )
                    startActivity(intent)
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(ViewIds.menuImageView)
            .setOnClickListener {
                (activity as PowerOfResetMainActivity).openNavigationDrawer()
            }
        populateContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_power_of_reset_rebuild, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
