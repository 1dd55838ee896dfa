/*
 * Shows the detail page for one rebuild section within a swipeable set. The factory stores a
 * serializable model and the page position. onViewCreated first moves the close button below the
 * status bar and picks a localized swipe hint from the position. It then calls populateSection,
 * which fills the title, heading, optional image, optional HTML note and item list from the model.
 * The model goes in typed as PowerOfResetBaseModel but is cast to PowerOfResetSectionItemModel on
 * the way out, so callers must pass a section item.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetBaseModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel
import com.bravimex.www.essentialsbyartistry.ui.HtmlUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.setHtmlText
import com.google.android.material.floatingactionbutton.FloatingActionButton

class RebuildDetailFragment : BaseFragment() {
    companion object RebuildDetailFactory {
        fun newInstance(powerOfResetProductItemModel: PowerOfResetBaseModel, position: Int): Fragment {
            val fragment = RebuildDetailFragment()
            val args = Bundle()
            args.putSerializable("power_of_reset_rebuild", powerOfResetProductItemModel)
            args.putInt("power_of_reset_swipe_rebuild_position", position)
            fragment.arguments = args
            return fragment
        }
    }
    private fun populateSection() {
        // If the argument is missing, the whole page is left as inflated.
        arguments?.get("power_of_reset_rebuild")?.also {
            val section = it as PowerOfResetSectionItemModel

            // The section's heading fills the title view and its title fills the heading view.
            val sectionTitleTextView = requireView()
                .findViewById<TextView>(ViewIds.rebuildSectionTitleTextView)
            sectionTitleTextView.text = section.heading

            val sectionHeadingTextView = requireView()
                .findViewById<TextView>(ViewIds.rebuildSectionHeadingTextView)
            sectionHeadingTextView.text = section.title

            // Copying to a local lets the null check smart-cast. The image is requested only when
            // a URL exists, passing the current connectivity flag to ImageCache.
            val imageUrlExtra = section.imageUrlExtra
            if (imageUrlExtra != null) {
                ImageCache.companion.getInstance(context!!)
                    .loadImage(isNetworkConnected, imageUrlExtra, requireView()
                        .findViewById(ViewIds.rebuildSectionImageView))
            }

            // With a note the view is made visible and filled as HTML. Without one it is set to
            // GONE so it takes no layout space.
            if (section.noteExtra != null) {
                val descriptionTextView = requireView()
                    .findViewById<TextView>(ViewIds.rebuildSectionExtraTextView)
                descriptionTextView.visibility = View.VISIBLE

                descriptionTextView.setHtmlText(section.noteExtra)
            } else {
                val descriptionTextView = requireView()
                    .findViewById<TextView>(ViewIds.rebuildSectionExtraTextView)
                descriptionTextView.visibility = View.GONE
            }

            val itemRecyclerView = requireView()
                .findViewById<RecyclerView>(ViewIds.rebuildSectionItemRecyclerView)

            // The adapter receives the items together with the connectivity flag captured at this
            // moment.
            itemRecyclerView.adapter = PowerOfResetRebuildAdapter(
                section.items,
                isNetworkConnected
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set margin top for close fab button
        val closeFab = requireView().findViewById<FloatingActionButton>(ViewIds.closeFloationActionButton)
        // The host must be a BaseActivity or this cast throws. The status bar height is added to
        // the margin already set in the layout.
        val layoutParams = closeFab.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin += (activity as BaseActivity).statusBarHeight

        closeFab.setOnClickListener {
            // Closing finishes the entire host activity rather than popping this fragment.
            activity?.finish()
        }

        val language = EssentialsCache.companion.getLanguage()
        // The untyped value is compared to Int literals with equals. Position 0 gets the
        // swipe-right hint, 1 the left-or-right hint and 2 the swipe-left hint. Any other value,
        // or a missing argument, leaves the text from the layout.
        val position = arguments?.get("power_of_reset_swipe_rebuild_position")
        if (position == 0) {
            requireView().findViewById<TextView>(ViewIds.rebuildSectionSwipeTextView).text = HtmlUtils.getLocalizedString(
                activity!!,
                R.string.power_of_reset_swipe_right_product,
                language.localeCode!!
            )
        } else if (position == 1) {
            requireView().findViewById<TextView>(ViewIds.rebuildSectionSwipeTextView).text = HtmlUtils.getLocalizedString(
                activity!!,
                R.string.power_of_reset_swipe_left_right_product,
                language.localeCode!!
            )
        } else if (position == 2) {
            requireView().findViewById<TextView>(ViewIds.rebuildSectionSwipeTextView).text = HtmlUtils.getLocalizedString(
                activity!!,
                R.string.power_of_reset_swipe_left_product,
                language.localeCode!!
            )
        }

        populateSection()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_power_of_reset_rebuild_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
