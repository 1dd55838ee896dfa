/*
 * Shows the final page of a product journey inside a ViewPager. newInstance stores a product page
 * model and its page position in the arguments. onCreateView keeps the hosting pager and makes the
 * main image a square as wide as the screen. onViewCreated then loads the header and main images
 * and wires the close button so that it steps the pager back one page. Because viewPager is set in
 * onCreateView, bindProductPage must not run before it.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductPageModel

class ProductJourneyEndFragment : BaseFragment() {

    companion object {
        val KEY_PRODUCT_PAGE = "productPage"
        val KEY_POSITION = "position"

        /**
         * Build this fragment only through this method, because bindProductPage reads both
         * argument keys with !! and throws if either is missing.
         */
        fun newInstance(productPageModel: ProductPageModel, position: Int): Fragment {
            val fragment = ProductJourneyEndFragment()
            val args = Bundle()
            args.putParcelable(KEY_PRODUCT_PAGE, productPageModel)
            args.putInt(KEY_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var viewPager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_product_journey_end, container, false)
        // The fragment must be added directly to a ViewPager, because a null or non-pager
        // container makes this cast throw.
        viewPager = container as ViewPager
        val imgProductEnd = view.findViewById<ImageView>(R.id.imgProductStepEnd)
        val width = DisplayUtils.DisplayHelper.getScreenWidth(activity!!.windowManager)
        imgProductEnd.layoutParams.width = width
        // Width and height are equal, so a 1080-pixel screen gives a 1080 x 1080 image.
        imgProductEnd.layoutParams.height = width * 1
        return view
    }

    private fun bindProductPage() {
        val productPage = arguments!!.getParcelable<ProductPageModel>(KEY_PRODUCT_PAGE)!!
        val position = arguments!!.getInt(KEY_POSITION)
        if (productPage.background_title != null)
            ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, productPage.background_title!!, requireView().findViewById<ImageView>(R.id.imgProductStepEndHeader))

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            // On the first page the close button does nothing; from page 5 it animates back to
            // page 4.
            if (position > 0) {
                viewPager.setCurrentItem(position - 1, true)
            }
        }

        // Only the first image is loaded, and an empty list leaves the view as it was inflated.
        if (!productPage.images.isEmpty())
            ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, productPage.images[0], requireView().findViewById<ImageView>(R.id.imgProductStepEnd))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindProductPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
