/*
 * Shows the landing page of the product journey, hosted directly in an outer ViewPager. At
 * construction it reads the product list and the main pages for the current language from
 * EssentialsCache. Each population fills in the first product's title and header, an inner image
 * pager moved only by arrow buttons, and a home carousel with a page indicator. That population
 * runs again on a refresh event and whenever the fragment becomes visible. While started, the
 * fragment listens on EventBus; a product detail event moves the outer pager to that product's
 * page and switches the outer adapter into detail mode. The start button blinks while the fragment
 * is resumed.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.bravimex.www.essentialsbyartistry.ui.HtmlUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.ImageFragment
import com.bravimex.www.essentialsbyartistry.ui.ImagePagerAdapter
import com.bravimex.www.essentialsbyartistry.ui.SingleImagePagerAdapter
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductDetailEvent
import com.bravimex.www.essentialsbyartistry.essentials.data.model.RefreshProductEvent
import com.bravimex.www.essentialsbyartistry.essentials.view.custom.CustomSpeedViewPager
import com.rd.PageIndicatorView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductJourneyFragment : BaseFragment() {
    /**
     * Both lists are read once, when the fragment is constructed, and a later repopulation reuses
     * them. The !! throws if the current language has no iso2Code.
     */
    private val productList = EssentialsCache.companion.getProductList(EssentialsCache.companion.getLanguage().iso2Code!!)
    private var mainPages = EssentialsCache.companion.getMainPages(EssentialsCache.companion.getLanguage().iso2Code!!)
    private lateinit var productJourneyPager: ViewPager
    /**
     * Set only by setupHomePager, which returns early when mainPages is empty; in that case
     * reading this field throws UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: SingleImagePagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps the outer pager so the start button and the detail event can move it; a null or
        // non-pager container makes this cast throw.
        productJourneyPager = container as ViewPager
        val view = inflater.inflate(R.layout.fragment_product, container, false)

        // The home pager spans the screen width with an 800:630 aspect ratio
        val width = DisplayUtils.DisplayHelper.getScreenWidth(activity!!.windowManager)
        view.findViewById<ViewGroup>(R.id.vpHomeContent).layoutParams.width = width
        // The 800:630 ratio gives a 1080-pixel screen a height of 630 * 1080 / 800 = 850.5, which
        // is truncated to 850.
        view.findViewById<ViewGroup>(R.id.vpHomeContent).layoutParams.height = (630f * width / 800f).toInt()

        return view
    }

    private fun populateProductViews() {
        val imgProductLeft = requireView().findViewById<ImageView>(R.id.imgProductLeft)
        imgProductLeft.visibility = View.GONE
        val imgProductRight = requireView().findViewById<ImageView>(R.id.imgProductRight)
        // The left arrow starts hidden because the inner pager begins at page 0. The right arrow
        // starts visible only when the first product has more than two images, and onPageSelected
        // recomputes both arrows later.
        imgProductRight.visibility = if (productList.isNotEmpty() && productList[0].images.size > 2) View.VISIBLE else View.GONE

        // With no products the arrows stay hidden, and no adapter or click listener is set.
        if (productList.isEmpty()) {
            return
        }

        if (productList[0].title != null) {
            requireView().findViewById<TextView>(R.id.title).text = productList[0].title?.let { HtmlUtils.insertNewLines(it, 2, " ") }
        }

        if (productList[0].background_title != null)
            ImageCache.companion.getInstance(activity!!).loadImage(isNetworkConnected, productList[0].background_title!!, requireView().findViewById<ImageView>(R.id.imgProductHeader))

        // This local adapter shadows the pagerAdapter field, so the arrow logic below uses the
        // image count of this adapter.
        val pagerAdapter = ImagePagerAdapter(activity!!, childFragmentManager, productList[0].images)
        val pager: CustomSpeedViewPager = requireView().findViewById(R.id.vpCustomSpeecProductPager)
        // Swiping is turned off, so only the arrow taps change the page.
        pager.setPagingEnabled(false)
        pager.setDurationScroll(CustomSpeedViewPager.companion.scrollDuration)
        pager.adapter = pagerAdapter

        // The page-change listener and both arrow handlers share this position. Each population
        // starts it at 0, together with a fresh adapter.
        var currentPosition = 0

        // A repeated population replaces the listener of the one before.
        pager.clearOnPageChangeListeners()
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPosition = position
                if (position == 0) {
                    requireView().findViewById<ImageView>(R.id.imgProductLeft).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.imgProductLeft).visibility = View.VISIBLE
                }

                // With 4 images, selecting page 3 hides the right arrow and any earlier page shows
                // it.
                if (currentPosition == pagerAdapter.count - 1) {
                    requireView().findViewById<ImageView>(R.id.imgProductRight).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.imgProductRight).visibility = View.VISIBLE
                }
            }
        })

        imgProductLeft.setOnClickListener { _ ->
            if (currentPosition > 0) {
                // The position is changed before the page is set; onPageSelected then stores the
                // same value and updates the arrows.
                currentPosition--
                pager.setCurrentItem(currentPosition, true)
            }
        }

        imgProductRight.setOnClickListener { _ ->
            if (currentPosition < pagerAdapter.count - 1) {
                currentPosition++
                pager.setCurrentItem(currentPosition, true)
            }
        }

        // Leaves detail mode before moving the outer pager to page 1. This order is needed because
        // detail mode is also used by onProductDetailEvent.
        requireView().findViewById<ImageView>(R.id.imgProductJourneyStart).setOnClickListener { _ ->
            if (productJourneyPager != null) {
                ((productJourneyPager.adapter) as ProductJourneyFragmentPagerAdapter).setShowProductDetail(false)
                productJourneyPager.setCurrentItem(1, true)
            }
        }
    }

    private fun setupHomePager() {
        if (mainPages.isEmpty())
            return

        // Only the first main page's images feed the carousel, shown with center-crop scaling.
        pagerAdapter = SingleImagePagerAdapter(activity!!, childFragmentManager, mainPages[0].images, ImageFragment.getScaleCenterCrop())
        val vp = requireView().findViewById<ViewPager>(R.id.vpHomeContent)
        vp.adapter = pagerAdapter
        val indicator = requireView().findViewById<PageIndicatorView>(R.id.indicatorHomeContent)
        indicator.unselectedColor = ContextCompat.getColor(activity!!, R.color.green_2)
        indicator.selectedColor = ContextCompat.getColor(activity!!, R.color.yellow_1)
        // The indicator is attached after the adapter so that it reads the page count from it.
        indicator.setViewPager(vp)
    }

    override fun onResume() {
        super.onResume()
        // The blinking runs only while the fragment is resumed, and onPause stops it.
        startBlinkinAnimation(requireView().findViewById<ImageView>(R.id.imgProductJourneyStart))
    }

    override fun onStart() {
        super.onStart()
        // The fragment receives events only between onStart and onStop, so events posted while it
        // is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateProductViews()
        setupHomePager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProductDetailEvent(productDetailEvent: ProductDetailEvent) {
        // Outer page 0 is this landing page, so the product at position p opens outer page p + 1;
        // for example, product 2 opens page 3.
        productJourneyPager.setCurrentItem(productDetailEvent.productPosition + 1, true)
        ((productJourneyPager.adapter) as ProductJourneyFragmentPagerAdapter).setShowProductDetail(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshProductEvent(refreshProductEvent: RefreshProductEvent) {
        // Rebuilds both pagers from the lists read at construction, not from a fresh cache read.
        if (refreshProductEvent.refresh) {
            populateProductViews()
            setupHomePager()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // This callback can arrive before the view exists, and the null check skips population
        // then. Each time the fragment becomes visible, both pagers are rebuilt.
        if(isVisibleToUser && view?.findViewById<CustomSpeedViewPager>(R.id.vpCustomSpeecProductPager) != null) {
            populateProductViews()
            setupHomePager()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume so that the start button does not keep blinking while the fragment
        // is paused.
        stopAnimation(requireView().findViewById<ImageView>(R.id.imgProductJourneyStart))
    }
}
