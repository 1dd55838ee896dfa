/*
 * Shows one section's steps. newInstance stores the section model in the arguments, and
 * onViewCreated wires the close button and calls bindSectionData, which sets the title and links a
 * stepper list to a ViewPager of step pages. Selecting a page, by swiping or by tapping a stepper
 * item, reaches showStep through PageChangeListener. showStep then highlights that step and fills
 * the footer and WebView from it.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetBaseModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetExtraModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel
import com.bravimex.www.essentialsbyartistry.ui.HtmlUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton

class HowItWorkDetailFragment : BaseFragment() {

    companion object Factory {
        /**
         * bindSectionData reads the model back under this key, and it must be a
         * PowerOfResetSectionItemModel there or the cast throws.
         */
        fun newInstance(powerOfResetProductItemModel: PowerOfResetBaseModel, position: Int): Fragment {
            return HowItWorkDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("power_of_reset_rebuild", powerOfResetProductItemModel)
                    putInt("power_of_reset_swipe_rebuild_position", position)
                }
            }
        }
    }

    lateinit var pagerAdapter: HowItWorksPagerAdapter
    lateinit var recyclerViewAdapter: RebuildStepperAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_power_of_reset_rebuild_how_it_work_detail,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing finishes the whole host activity, not just this fragment.
        requireView().findViewById<FloatingActionButton>(ViewIds.closeButton).setOnClickListener {
            activity?.finish()
        }

        bindSectionData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindSectionData() {
        // With no model argument nothing is bound, and the adapters stay unset.
        val sectionItemModel = arguments?.get("power_of_reset_rebuild")
        if (sectionItemModel != null) {
            sectionItemModel as PowerOfResetSectionItemModel
            requireView().findViewById<TextView>(ViewIds.rebuildSectionHOWTitleTextView).text = sectionItemModel.title

            requireView().findViewById<WebView>(ViewIds.rebuildSectionHOWDetailWebview).apply {
                settings.domStorageEnabled = true
            }
            requireView().findViewById<WebView>(ViewIds.rebuildSectionHOWDetailWebview).setBackgroundColor(
                Color.TRANSPARENT
            );

            // This runs before recyclerViewAdapter is assigned below, and works only because
            // showStep posts its use of the adapter to run after this method returns.
            showStep(sectionItemModel, 0)

            // Tapping a step only moves the pager, and the pager's listener then calls showStep,
            // so every update goes through one path.
            recyclerViewAdapter = RebuildStepperAdapter(sectionItemModel.items, 0) { item, position ->
                requireView().findViewById<ViewPager>(ViewIds.rebuildSectionHOWViewPager).setCurrentItem(position)
            }
            requireView().findViewById<RecyclerView>(ViewIds.rebuildSectionHOWStepperRecyclerView).adapter = recyclerViewAdapter

            // The step pages are this fragment's own children, as the pager sits in its view.
            pagerAdapter = HowItWorksPagerAdapter(childFragmentManager, sectionItemModel.items)
            requireView().findViewById<ViewPager>(ViewIds.rebuildSectionHOWViewPager).adapter = pagerAdapter
            requireView().findViewById<ViewPager>(ViewIds.rebuildSectionHOWViewPager).currentItem = 0
            // currentItem is set to 0 before the listener is attached, so no onPageSelected fires
            // for the first page, which was already shown above.
            requireView().findViewById<ViewPager>(ViewIds.rebuildSectionHOWViewPager).addOnPageChangeListener(PageChangeListener(sectionItemModel, this))

        }

    }

    /**
     * step must be a valid index into item.items, and that step's first extra must be a
     * PowerOfResetExtraModel with a non-null description, or the cast or the !! throws. For step
     * 2, the footer shows items[2].extra[0].note.
     */
    private fun showStep(item: PowerOfResetSectionItemModel, step: Int) {
        requireView().findViewById<RecyclerView>(ViewIds.rebuildSectionHOWStepperRecyclerView).post {
            recyclerViewAdapter.setSelectedIndex(step)
        }

        requireView().findViewById<TextView>(ViewIds.rebuildSectionHOWFooterTextView).text = (item.items[step].extra[0] as PowerOfResetExtraModel).note
        val html = item.items[step].description?.let { HtmlUtils.wrapHtmlWithStyle(it, "") }
        requireView().findViewById<WebView>(ViewIds.rebuildSectionHOWDetailWebview).loadData(
            html!!, "text/html; charset=utf-8",
                "UTF-8"
        );
    }

    override fun onStart() {
        super.onStart()

        // The refresh is posted so it runs after the current frame, and adapter?. covers the case
        // where no model argument was given.
        requireView().findViewById<ViewPager>(ViewIds.rebuildSectionHOWViewPager).post {
            requireView().findViewById<ViewPager>(ViewIds.rebuildSectionHOWViewPager).adapter?.notifyDataSetChanged()
        }

    }

    /**
     * It keeps a strong reference to the fragment, and only onPageSelected does anything.
     */
    class PageChangeListener(private val model: PowerOfResetSectionItemModel, private val fragment: HowItWorkDetailFragment) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            fragment.showStep(model, position)
        }
    }
}
