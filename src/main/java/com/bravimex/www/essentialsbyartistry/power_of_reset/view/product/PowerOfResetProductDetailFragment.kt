/*
 * Shows one product's detail page from the arguments packed by newInstance: a serialized section
 * model and a swipe position. onViewCreated places the close button below the status bar and wires
 * it to finish the host activity. It then picks a swipe hint from the position and last calls
 * bindProductDetails, which fills the heading, title, image and HTML description from the first
 * sub-item of the model. The keys written in newInstance must match the ones read here, or nothing
 * is bound.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.product

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetBaseModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel
import com.bravimex.www.essentialsbyartistry.ui.HtmlUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PowerOfResetProductDetailFragment : BaseFragment() {

    /**
     * Binds only the first entry of the model's items, cast to PowerOfResetSectionItemModel, so
     * the model given to newInstance must be that subtype. A missing argument or an empty items
     * list leaves every view as inflated.
     */
    private fun bindProductDetails() {
        arguments?.let { bundle ->
            (bundle["power_of_reset_product"])?.let { value ->
                (value as PowerOfResetSectionItemModel)
                        .items.takeIf { items -> items.isNotEmpty() }
                        ?.let { items ->
                            val productItemModel = (items[0] as PowerOfResetSectionItemModel)
                            requireView()
                                    .findViewById<TextView>(R.id.productTextView)
                                    .text = productItemModel.heading
                            requireView()
                                    .findViewById<TextView>(R.id.productTitleTextView)
                                    .text = productItemModel.title
                            // With no image URL the image view is left untouched; otherwise the
                            // cache gets the connectivity flag from BaseFragment along with the
                            // URL and the target view.
                            productItemModel.imageUrl?.let { imageUrl ->
                                ImageCache
                                        .companion.getInstance(context!!)
                                        .loadImage(
                                                isNetworkConnected,
                                                imageUrl,
                                                requireView().findViewById(R.id.productImageView))
                            }
                            requireView()
                                    .findViewById<WebView>(R.id.productDetailWebView)
                                    .apply {
                                        // The transparent background lets the fragment's own
                                        // background show behind the rendered HTML.
                                        settings.domStorageEnabled = true
                                        setBackgroundColor(Color.TRANSPARENT)
                                        // wrapHtmlWithStyle is given the description and an empty
                                        // second argument. A null description gives null here, and
                                        // the !! below then throws, so every product shown must
                                        // have a description. The product list only opens the
                                        // detail screen when the first sub-item has one.
                                        val scaledHtml = productItemModel
                                                .description
                                                ?.let { description -> HtmlUtils.wrapHtmlWithStyle(description, "") }
                                        loadDataWithBaseURL(
                                                "file:///res/",
                                                scaledHtml!!,
                                                "text/html; charset=utf-8",
                                                "UTF-8",
                                                null)
                                    }
                        }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
                .findViewById<FloatingActionButton>(R.id.closeFloationActionButton)
                .apply {
                    // Move the close button below the status bar.
                    val fabLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                    // The margin is grown in place by the activity's status bar height, so the
                    // host must be a BaseActivity or this cast fails.
                    fabLayoutParams.topMargin += (activity as BaseActivity).statusBarHeight
                    setOnClickListener { activity?.finish() }
                }
        // The cached language supplies the locale code for the hint string; a null code throws
        // before any hint is set.
        val localeModel = (EssentialsCache.companion.getLanguage())
        // Position 0 gets the swipe-right hint, 1 the left-and-right hint and 2 the swipe-left
        // hint. Any other value, or a missing argument, leaves the hint text as inflated.
        when (arguments?.get("power_of_reset_swipe_product_position")) {
            0 -> {
                requireView()
                        .findViewById<TextView>(R.id.productSwipeInfoTextView)
                        .text = HtmlUtils.getLocalizedString(
                        activity!!,
                        R.string.power_of_reset_swipe_right_product,
                        localeModel.localeCode ?: throw NullPointerException())
            }
            1 -> {
                requireView()
                        .findViewById<TextView>(R.id.productSwipeInfoTextView)
                        .text = HtmlUtils.getLocalizedString(
                        activity!!,
                        R.string.power_of_reset_swipe_left_right_product,
                        localeModel.localeCode ?: throw NullPointerException())
            }
            2 -> {
                requireView()
                        .findViewById<TextView>(R.id.productSwipeInfoTextView)
                        .text = HtmlUtils.getLocalizedString(
                        activity!!,
                        R.string.power_of_reset_swipe_left_product,
                        localeModel.localeCode ?: throw NullPointerException())
            }
        }
        bindProductDetails()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_power_of_reset_product_detail, container, false)

    companion object {

        // Stores the model with putSerializable and the position with putInt, under the same keys
        // that onViewCreated and bindProductDetails read back.
        fun newInstance(
                powerOfResetProductItemModel: PowerOfResetBaseModel,
                swipePosition: Int
        ): Fragment = PowerOfResetProductDetailFragment()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable("power_of_reset_product", powerOfResetProductItemModel)
                        putInt("power_of_reset_swipe_product_position", swipePosition)
                    }
                }
    }
}
