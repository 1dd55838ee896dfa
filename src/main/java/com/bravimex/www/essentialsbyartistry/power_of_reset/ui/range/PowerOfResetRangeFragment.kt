/*
 * Fills the Power of Reset range screen from cached data. onViewCreated hooks the menu icon to the
 * host activity's drawer and then calls loadRangePage. loadRangePage reads the "range_page" model
 * for the current language, sets the title and HTML subtitle, and hands the model's ranges to a
 * PowerOfResetRangeAdapter in the recycler.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.ui.range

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
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.PowerOfResetMainActivity
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetRangePageModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache

class PowerOfResetRangeFragment : BaseFragment() {
    private fun loadRangePage() {
        // Unlike a ?.let, the second let runs even when readModel returns null. In that case the
        // title and subtitle receive null, and the adapter step throws.
        EssentialsCache
            .companion.language
            .iso2Code!!
            .let {
                PowerOfResetCache.companion.readModel<PowerOfResetRangePageModel>(
                    "range_page",
                    it
                )
            }
            .let { rangePageModel ->
                requireView().findViewById<TextView>(ViewIds.rangeTitleTextView)
                    .apply { this.text = rangePageModel?.title }

                requireView().findViewById<TextView>(ViewIds.rangeSubTitleTextView)
                    .apply { setHtmlText(rangePageModel?.description) }

                requireView().findViewById<RecyclerView>(ViewIds.rangeRecyclerView)
                    .apply {
                        // ranges is asserted non-null, so both the page model and its ranges list
                        // must be present. The adapter also receives the network flag and an item
                        // callback that takes the range and an Int.
                        this.adapter =
                            PowerOfResetRangeAdapter(rangePageModel?.ranges!!,
                                isNetworkConnected,
                                { range: PowerOfResetSectionItemModel, _: Int -> }
                            )
                    }
                    .post {
                        // post queues this until after the current main-thread work. apply
                        // returned the same RecyclerView, which is looked up again here. When the
                        // task runs, requireView needs the fragment's view to still exist.
                        requireView().findViewById<RecyclerView>(ViewIds.rangeRecyclerView)
                            .adapter
                            ?.notifyDataSetChanged()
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

        loadRangePage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_power_of_reset_range, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
