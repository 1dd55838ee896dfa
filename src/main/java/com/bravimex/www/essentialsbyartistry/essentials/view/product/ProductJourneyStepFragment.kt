/*
 * Shows one step page of a product journey inside a ViewPager, with a header image, step image,
 * description and buttons to move between pages. onCreateView takes the container as the pager and
 * sizes the step image. onViewCreated then calls bindProductData, which reads the product model
 * and page position that newInstance stored in the arguments. The navigation controls move the
 * pager one page at a time, kept within the adapter's count, and the detail link asks the adapter
 * to show the product detail.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductPageModel
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache

class ProductJourneyStepFragment : BaseFragment() {

    /**
     * Set in onCreateView from the container, before any click handler that uses it can run.
     */
    lateinit var viewPager: ViewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProductData()
    }

    fun bindProductData() {
        // The fragment must be created through newInstance, because the arguments and the model
        // are forced non-null.
        val productPageModel = arguments!!.getParcelable<ProductPageModel>(getProductPageKey())
        // Gives 0 when the key is missing, which makes the page act as the first one.
        val position = arguments!!.getInt(getPositionKey())

        // The background_title value is passed as the image source for the header and is skipped
        // when null.
        productPageModel!!.background_title?.let {
            ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, it,
                    requireView().findViewById<ImageView>(ViewIds.imgProductStepHeader))
        }

        // Only the first image is shown. Tapping it moves forward like the next button, and an
        // empty list leaves the image unset with no click handler.
        if (productPageModel.images.isNotEmpty()) {
            ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, productPageModel.images[0],
                    requireView().findViewById<ImageView>(ViewIds.imgProductJourney))

            requireView().findViewById<ImageView>(ViewIds.imgProductJourney).setOnClickListener {
                // The move is blocked on the last page, for example with 3 pages and position 2, 3
                // < 3 is false, so the pager stays put.
                if (position + 1 < (viewPager.adapter as ProductJourneyFragmentPagerAdapter).count) {
                    viewPager.setCurrentItem(position + 1, true)
                }
            }
        }

        requireView().findViewById<ImageView>(ViewIds.btnPrevious).setOnClickListener {
            // On the first page this does nothing, since there is no page before it.
            if (position > 0) {
                viewPager.setCurrentItem(position - 1, true)
            }
        }

        requireView().findViewById<ImageView>(ViewIds.btnNext).setOnClickListener {
            if (position + 1 < (viewPager.adapter as ProductJourneyFragmentPagerAdapter).count) {
                viewPager.setCurrentItem(position + 1, true)
            }
        }

        productPageModel.step_image?.let {
            // The placeholder drawable is passed along with the step image, and no load happens
            // when step_image is null.
            ImageCache.companion.getInstance(activity!!).loadImageWithPlaceholder(isNetworkConnected, it,
                    requireView().findViewById<ImageView>(ViewIds.imgProductStep), R.drawable.img_empty_placeholder)
        }

        setStyledText(productPageModel.short_description, requireView().findViewById<TextView>(ViewIds.tvProductStepDesc))

        // The detail link only responds when the model has a detail page. Otherwise the tap does
        // nothing.
        if (productPageModel.product_detail_page != null) {
            requireView().findViewById<TextView>(ViewIds.tvProductDetail).setOnClickListener {
                (viewPager.adapter as ProductJourneyFragmentPagerAdapter).setShowProductDetail(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The pager hosting this page is passed in as the container
        viewPager = container as ViewPager
        val view = inflater.inflate(R.layout.fragment_product_journey_step, container, false)

        val screenWidth = DisplayUtils.DisplayHelper.getScreenWidth(activity!!.windowManager)

        val imgProductStep = view?.findViewById<ImageView>(R.id.imgProductStep)
        imgProductStep?.layoutParams?.width = screenWidth
        // Height is 12.4 percent of the width using integer math, for example a width of 1080
        // gives 133920 / 1000 = 133 pixels.
        imgProductStep?.layoutParams?.height = screenWidth * 124 / 1000

        val frameLayout = view?.findViewById<FrameLayout>(R.id.frmProductJourneyStep)!!
        frameLayout.id

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument keys shared by newInstance, which writes them, and bindProductData, which reads
         * them.
         */
        private val productPageKey = "productPage"
        private val positionKey = "position"

        fun getProductPageKey(): String {
            return productPageKey
        }

        fun getPositionKey(): String {
            return positionKey
        }

        /**
         * Builds the page with its model and zero-based pager position, which bindProductData
         * later uses for navigation bounds.
         */
        fun newInstance(productPageModel: ProductPageModel, position: Int): Fragment {
            val fragment = ProductJourneyStepFragment()

            val args = Bundle()
            args.putParcelable(getProductPageKey(), productPageModel)
            args.putInt(getPositionKey(), position)
            fragment.arguments = args

            return fragment
        }
    }
}
