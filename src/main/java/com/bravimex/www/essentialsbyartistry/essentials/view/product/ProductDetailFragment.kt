/*
 * Shows one product's details as a page inside a ViewPager, built from a ProductDetailPageModel
 * that newInstance stores in the fragment arguments. onCreateView keeps the ViewPager parent and
 * schedules the panel height sync, then onViewCreated calls setupViews, which reads the model and
 * fills the texts, images and buttons. Three inner text views keep drags for their own scrolling
 * through their touch listeners, and touching the outer NestedScrollView hands scrolling back to
 * it. Tapping an icon in the RecyclerView opens a details panel for that item, and the how-to-use
 * and did-you-know sections toggle open and closed.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.product

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductDetailPageModel
import com.bravimex.www.essentialsbyartistry.essentials.view.browser.CustomTabsLauncher
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache

class ProductDetailFragment : BaseFragment() {

    /**
     * Set only in onCreateView; calling hideProductDetailPages before then throws because the
     * lateinit property is still uninitialized.
     */
    private lateinit var viewPager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        // Assumes the fragment sits directly in a ViewPager. Any other parent, or a null one,
        // throws here. hideProductDetailPages relies on this field.
        viewPager = parent as ViewPager
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_product_details, parent, false)
        val didYouKnowParent = view.findViewById<RelativeLayout>(R.id.rlDidYouKnow)
        val productIconParent = view.findViewById<RelativeLayout>(R.id.rlProductIconParent)
        // Posted so it runs after layout, when productIconParent has a measured height that can be
        // copied onto the did-you-know panel.
        productIconParent.post(ProductIconHeightSync(didYouKnowParent, productIconParent))
        return view
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        setupViews()
    }

    private fun setupViews() {
        // ScrollingMovementMethod lets each TextView scroll its own text when the content is
        // taller than the view.
        requireView().findViewById<TextView>(R.id.tvProductIconDetails).movementMethod = ScrollingMovementMethod()
        requireView().findViewById<TextView>(R.id.tvProductBenefit).movementMethod = ScrollingMovementMethod()
        requireView().findViewById<TextView>(R.id.tvDidYouKnow).movementMethod = ScrollingMovementMethod()

        // Touching the outer scroll view gives scrolling back to it from the inner text views
        requireView().findViewById<NestedScrollView>(R.id.nsvProductDetails).setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                requireView().findViewById<TextView>(R.id.tvProductBenefit).parent.requestDisallowInterceptTouchEvent(false)
                requireView().findViewById<TextView>(R.id.tvProductIconDetails).parent.requestDisallowInterceptTouchEvent(false)
                requireView().findViewById<TextView>(R.id.tvDidYouKnow).parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        })

        // Each shared listener stops its text view's parent from intercepting while that view is
        // touched, and returns false so the TextView still scrolls the text.
        requireView().findViewById<TextView>(R.id.tvProductIconDetails).setOnTouchListener(IconDetailsTouchListener)
        requireView().findViewById<TextView>(R.id.tvProductBenefit).setOnTouchListener(BenefitTouchListener)
        requireView().findViewById<TextView>(R.id.tvDidYouKnow).setOnTouchListener(DidYouKnowTouchListener)

        // Both non-null assertions throw if the fragment was built without newInstance, either
        // with no arguments or with no model under the key.
        val model = arguments!!.getParcelable<ProductDetailPageModel>(PRODUCT_DETAIL_KEY)!!

        requireView().findViewById<AppCompatButton>(R.id.btnShare).setOnClickListener {
            // Sharing only happens when the extra map has "share_url", and the value is cast to
            // String before use.
            if (model.extra.map.containsKey("share_url")) {
                val imageCache = ImageCache.companion.getInstance(context!!)
                imageCache.shareImage(model.extra.map["share_url"] as String, context!!)
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btnBuyNow).setOnClickListener {
            if (model.extra.map.containsKey("shop_url")) {
                CustomTabsLauncher(context!!).launchUrl(model.extra.map["shop_url"] as String, R.color.colorPrimary, R.color.colorAccent, CustomTabsIntent.COLOR_SCHEME_LIGHT)
            }
        }

        // Only the first image is shown; with an empty list the image view is left unset.
        if (model.images.isNotEmpty()) {
            val imageCache = ImageCache.companion.getInstance(activity!!)
            imageCache.loadImage(
                isNetworkConnected,
                model.images[0] as String,
                requireView().findViewById(R.id.imgProductDetails)
            )
        }

        // The adapter attaches this handler to each icon, and the clicked view's tag must be an
        // Int position into model.items; for example, tag 2 shows items[2].description in the
        // details panel.
        val clickHandler = View.OnClickListener { v ->
            val index = v.tag as Int

            val frameIconDetails = requireView().findViewById<RelativeLayout>(R.id.rlProductIconDetails)
            frameIconDetails.visibility = View.VISIBLE


            val productInfo =
                requireView().findViewById<TextView>(R.id
                    .tvProductIconDetails)
            setStyledText(model.items[index].description, productInfo)

            // With no secondary icon the image view keeps whatever an earlier click loaded into
            // it.
            if (model.items[index].icon_secondary != null) {
                val imageCache = ImageCache.companion.getInstance(activity!!)
                imageCache.loadImage(
                    isNetworkConnected,
                    model.items[index].icon_secondary!!,
                    requireView().findViewById(R.id.imgProductIconDetails)
                )
            }

            startSlideInAnimation(productInfo)
        }

        // The adapter gets the same list the click handler indexes, so tags and items line up.
        val productAdapter = ProductIconAdapter(model.items, clickHandler)
        val recyclerProductIcon = requireView().findViewById<RecyclerView>(R.id.rcvProductIcons)
        recyclerProductIcon.adapter = productAdapter

        val ivClose = requireView().findViewById<ImageView>(R.id.imgClose)
        // INVISIBLE hides the panel but keeps its space in the layout.
        ivClose.setOnClickListener {
            val frameIconDetails = requireView().findViewById<RelativeLayout>(R.id.rlProductIconDetails)
            frameIconDetails.visibility = View.INVISIBLE
        }

        model.name?.let {
            setStyledText(it, requireView().findViewById(R.id.tvProductName))
        }

        model.thumbnail?.let {
            val imageCache = ImageCache.companion.getInstance(activity!!)
            imageCache.loadImage(this.isNetworkConnected, it, requireView().findViewById(R.id.imgProductBenefit))
        }

        // Unlike the optional fields around it, short_description is passed without a null check.
        setStyledText(model.short_description, requireView().findViewById(R.id.tvProductBenefit))

        model.pop_fyi?.let {
            setStyledText(it, requireView().findViewById(R.id.tvDidYouKnow))
        }
        model.description?.let {
            setStyledText(it, requireView().findViewById(R.id.tvHowToUse))
        }

        val htuButton = requireView().findViewById<AppCompatButton>(R.id.btnHowToUse)
        // Sets the collapsed arrow and accent color once the button is attached; if the fragment's
        // view is gone by then, the runnable returns early.
        htuButton.post{

            val htu = view?.findViewById<AppCompatButton>(R.id.btnHowToUse) ?: return@post

            htu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_htu_arrow_right, 0)
            DisplayUtils.DisplayHelper.setButtonColor(htu, R.color.colorAccent)
        }

        // Toggles how-to-use: when it is open, the arrow points right and the text is set to GONE
        // so it takes no space; otherwise the arrow points down, the text is shown and the page
        // scrolls to it.
        requireView().findViewById<AppCompatButton>(R.id.btnHowToUse).setOnClickListener {

            val htuTextView = requireView().findViewById<TextView>(R.id.tvHowToUse)

            if (htuTextView.visibility == View.VISIBLE) {
                requireView().findViewById<AppCompatButton>(R.id.btnHowToUse).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_htu_arrow_right,
                    0
                )

                DisplayUtils.DisplayHelper.setButtonColor(requireView().findViewById<AppCompatButton>(R.id.btnHowToUse), R.color.colorAccent)

                requireView().findViewById<TextView>(R.id.tvHowToUse).visibility = View.GONE

            } else {
                requireView().findViewById<AppCompatButton>(R.id.btnHowToUse).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_htu_arrow_down,
                    0
                )
                DisplayUtils.DisplayHelper.setButtonColor(requireView().findViewById<AppCompatButton>(R.id.btnHowToUse), R.color.colorAccent)


                requireView().findViewById<TextView>(R.id.tvHowToUse).visibility = View.VISIBLE

                // Posted so the scroll runs after the newly visible text is laid out. The scroll
                // view's own measured height is passed as the target, and smoothScrollTo keeps the
                // position within the scroll range, so the view ends up at or toward the bottom.
                requireView().findViewById<NestedScrollView>(R.id.nsvProductDetails).post(object : Runnable {
                    override fun run() {
                        // The NestedScrollView is looked up as a FrameLayout, which works because
                        // NestedScrollView extends FrameLayout.
                        val fullLayoutHeight = requireView().findViewById<FrameLayout>(R.id.nsvProductDetails).measuredHeight
                        requireView().findViewById<NestedScrollView>(R.id.nsvProductDetails).smoothScrollTo(0, fullLayoutHeight)

                        startSlideInAnimation(requireView().findViewById<TextView>(R.id.tvHowToUse))
                    }
                })
            }
        }

        // Switches the did-you-know panel between VISIBLE and INVISIBLE and swaps the arrow image
        // to match; INVISIBLE keeps the panel's space, and with it the height set by
        // ProductIconHeightSync.
        requireView().findViewById<ImageView>(R.id.imgArrow).setOnClickListener{
            val rlDidYouKnow = requireView().findViewById<RelativeLayout>(R.id.rlDidYouKnow)
            if (rlDidYouKnow.visibility == View.VISIBLE) {
                requireView().findViewById<RelativeLayout>(R.id.rlDidYouKnow).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.imgArrow).setImageDrawable(ContextCompat.getDrawable(
                    activity!!, R.drawable.ic_did_you_know))
            }else {
                requireView().findViewById<RelativeLayout>(R.id.rlDidYouKnow).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.imgArrow).setImageDrawable(ContextCompat.getDrawable(
                    activity!!, R.drawable.ic_did_you_know_clicked
                ))

            }
            // Reapplies the accent color to the how-to-use button after each did-you-know toggle.
            DisplayUtils.DisplayHelper.setButtonColor(requireView().findViewById(R.id.btnHowToUse), R.color.colorAccent)
        }
    }

    /**
     * The adapter cast throws unless the parent pager's adapter is a
     * ProductJourneyFragmentPagerAdapter.
     */
    fun hideProductDetailPages() {
        (viewPager.adapter as ProductJourneyFragmentPagerAdapter).setShowProductDetail(false)
    }

    /**
     * newInstance writes under key and setupViews reads PRODUCT_DETAIL_KEY; both name the same
     * string, so the bundle entry is found.
     */
    companion object FACTORY {
        private val PRODUCT_DETAIL_KEY = "productDetail"

        /**
         * Returns the fragment with the model stored as a Parcelable argument, so the fragment
         * manager can restore it along with its arguments.
         */
        fun newInstance(productDetailPageModel: ProductDetailPageModel): Fragment {
            val fragment = ProductDetailFragment()
            val b = Bundle()
            b.putParcelable(key, productDetailPageModel)
            fragment.arguments = b
            return fragment
        }

        val key: String
            get() = PRODUCT_DETAIL_KEY


    }


}
