/*
 * Fills a scrolling sheet-mask screen from the first cached VitaminSheetMaskModel for the current
 * language. The screen has a product list that opens a detail activity, a banner, headings, an
 * HTML description, and two ingredient sections with text, images and tap-to-play Lottie
 * animations. onCreateView inflates the layout, then onViewCreated calls bindViews once, which
 * reads every widget through findViewCached and wires all click and scroll listeners. Two small
 * tabs scroll the ScrollView to an icon by summing offsets with getDeepChildOffset, and a floating
 * button returns to the top. All these listeners share the view lookup cache, which onDestroyView
 * empties.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.mask

import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskModel
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskProductModel
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.ui.HtmlUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton

class VitaminSheetMaskFragment : BaseFragment() {

    /**
     * Loaded once, when the fragment object is constructed rather than each time its view is
     * created, so a language change only shows up in a new fragment instance; the !! throws if the
     * current language has no iso2Code.
     */
    private val models: List<VitaminSheetMaskModel> = EssentialsCache.companion.run { getVitaminSheetMasks(getLanguage().iso2Code!!) }

    private fun bindViews() {
        // Only the first model is shown, and first() throws NoSuchElementException if the cache
        // returns an empty list.
        val model = models.first()
        val products = model.vitamin_sheet_mask_products
        val rview = findViewCached(ViewIds.productRecyclerView) as RecyclerView
        rview.apply {
            // Only the tapped position goes into the Intent as the extra; the product object
            // itself is not passed to the detail activity.
            adapter = MaskProductAdapter(products) { product: VitaminSheetMaskProductModel, position: Int ->
                Intent(activity!!, MaskProductDetailActivity::class.java).apply {
                    putExtra("selected_product_position", position)
                    startActivity(this)
                }
            }
        }
        // The banner load is skipped when the model has no banner_img.
        model.banner_img?.let {
            ImageCache.companion.getInstance(context!!).loadImage(
                isNetworkConnected,
                it,
                findViewCached(ViewIds.bannerImg) as ImageView
            )
        }
        (findViewCached(ViewIds.textHeading) as TextView).text = model.heading_1
        (findViewCached(ViewIds.textHeading1) as TextView).text = model.heading_2
        // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the one-argument
        // overload instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (findViewCached(ViewIds.textDescription) as TextView).text = Html.fromHtml(
                model.description,
                Html.FROM_HTML_MODE_COMPACT
            )
        }
        else
            (findViewCached(ViewIds.textDescription) as TextView).text = Html.fromHtml(model.description)

        val tencelBlackTeaSheetMask = model.tencelBlackTeaSheetMask
        (findViewCached(ViewIds.linkText1) as TextView).text = tencelBlackTeaSheetMask.link_text?.let { HtmlUtils.insertNewLines(it, 2, " ") }
        (findViewCached(ViewIds.heading1) as TextView).text = tencelBlackTeaSheetMask.heading
        (findViewCached(ViewIds.subHeading1) as TextView).text = tencelBlackTeaSheetMask.sub_heading?.let { HtmlUtils.insertNewLines(it, 5, " ") }
        (findViewCached(ViewIds.highlightText1) as TextView).text = tencelBlackTeaSheetMask.highlight_text

        // Picks the animation matching the model's language; a code other than en, cn or bm sets
        // none here. A tap rewinds to frame 0 if the animation is playing or sits on its last
        // frame (getMaxFrame is a Float, so 120.0 compares as 120), and otherwise plays it.
        when (model.language) {
            "en" -> (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).setAnimation(R.raw.mask_en)
            "cn" -> (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).setAnimation(R.raw.mask_cn)
            "bm" -> (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).setAnimation(R.raw.mask_bm)
        }
        (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).setOnClickListener { v: View? ->
            if ((findViewCached(ViewIds.animPmosncy) as LottieAnimationView).isAnimating() || (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).getFrame() == (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).getMaxFrame().toInt()) {
                (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).cancelAnimation()
                (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).setFrame(0)
            } else {
                (findViewCached(ViewIds.animPmosncy) as LottieAnimationView).playAnimation()
            }
        }

        val bulgarianDamaskRose = model.bulgarianDamaskRose
        (findViewCached(ViewIds.linkText2) as TextView).text = bulgarianDamaskRose.link_text?.let { HtmlUtils.insertNewLines(it, 2, " ") }
        (findViewCached(ViewIds.heading2) as TextView).text = bulgarianDamaskRose.heading
        (findViewCached(ViewIds.subHeading2) as TextView).text = bulgarianDamaskRose.sub_heading
        (findViewCached(ViewIds.highlightText2) as TextView).text = bulgarianDamaskRose.highlight_text
        // Highlight items are read by fixed positions 0 to 3, so get throws if a non-null list has
        // fewer than four entries. Commas in item headings become line breaks, so "Soothes,
        // Hydrates" shows "Soothes," with "Hydrates" on the next line.
        bulgarianDamaskRose.let {
            val index1 = bulgarianDamaskRose.highlight_items?.get(0)

            (findViewCached(ViewIds.index1) as TextView).text = index1?.index.toString()
            (findViewCached(ViewIds.indexHeading1) as TextView).text = index1?.heading?.replace(",", ",\n")
            (findViewCached(ViewIds.indexSubHeading1) as TextView).text = index1?.sub_heading?.let { HtmlUtils.insertNewLines(it, 5, " ") }

            val index2 = bulgarianDamaskRose.highlight_items?.get(1)
            (findViewCached(ViewIds.index2) as TextView).text = index2?.index.toString()
            (findViewCached(ViewIds.indexHeading2) as TextView).text = index2?.heading?.replace(",", ",\n")
            (findViewCached(ViewIds.indexSubHeading2) as TextView).text = index2?.sub_heading?.let { HtmlUtils.insertNewLines(it, 5, " ") }

            // Only the first image of the second item is used, and it is loaded only when that
            // entry exists; its image field must then be non-null because of the !!.
            val indexImage2 = index2?.images?.get(0)
            if (indexImage2 != null) {
                ImageCache.companion.getInstance(context!!).loadImage(
                    isNetworkConnected,
                    indexImage2.image!!,
                    findViewCached(ViewIds.indexImage2) as ImageView
                )
            }

            val index3 = bulgarianDamaskRose.highlight_items?.get(2)

            (findViewCached(ViewIds.index3) as TextView).text = index3?.index.toString()
            (findViewCached(ViewIds.indexHeading3) as TextView).text = index3?.heading?.replace(",", ",\n")
            (findViewCached(ViewIds.indexSubHeading3) as TextView).text = index3?.sub_heading?.let { HtmlUtils.insertNewLines(it, 5, " ") }

            val index4 = bulgarianDamaskRose.highlight_items?.get(3)

            (findViewCached(ViewIds.index4) as TextView).text = index4?.index.toString()
            (findViewCached(ViewIds.indexHeading4) as TextView).text = index4?.heading?.replace(",", ",\n")

            // The fourth item feeds two image-and-caption tiles from its first two images, and
            // each tile is filled only when its image entry is non-null.
            val image1 = index4?.images?.get(0)
            if (image1 != null) {
                ImageCache.companion.getInstance(context!!).loadImage(
                    isNetworkConnected,
                    image1.image!!,
                    findViewCached(ViewIds.imageItem1) as ImageView
                )
                (findViewCached(ViewIds.textItem1) as TextView).text = image1.text
            }

            val image2 = index4?.images?.get(1)
            if (image2 != null) {
                ImageCache.companion.getInstance(context!!).loadImage(
                    isNetworkConnected,
                    image2.image!!,
                    findViewCached(ViewIds.imageItem2) as ImageView
                )
                (findViewCached(ViewIds.textItem2) as TextView).text = image2.text
            }
        }
        // Chosen by language as for the mask animation, but a tap also toggles the rose layout.
        // While playing or finished, it hides the layout with a fade-out and rewinds. Otherwise it
        // shows the layout with a fade-in and plays.
        when (model.language) {
            "en" -> (findViewCached(ViewIds.animRose) as LottieAnimationView).setAnimation(R.raw.rose_en)
            "cn" -> (findViewCached(ViewIds.animRose) as LottieAnimationView).setAnimation(R.raw.rose_cn)
            "bm" -> (findViewCached(ViewIds.animRose) as LottieAnimationView).setAnimation(R.raw.rose_bm)
        }
        (findViewCached(ViewIds.animRose) as LottieAnimationView).setOnClickListener { v: View? ->
            if ((findViewCached(ViewIds.animRose) as LottieAnimationView).isAnimating() || (findViewCached(ViewIds.animRose) as LottieAnimationView).getFrame() == (findViewCached(ViewIds.animRose) as LottieAnimationView).getMaxFrame().toInt()) {
                val animFadeout = AnimationUtils.loadAnimation(activity, R.anim.fadeout)
                (findViewCached(ViewIds.layoutRose) as LinearLayout).visibility = View.GONE
                (findViewCached(ViewIds.layoutRose) as LinearLayout).startAnimation(animFadeout)
                (findViewCached(ViewIds.animRose) as LottieAnimationView).cancelAnimation()
                (findViewCached(ViewIds.animRose) as LottieAnimationView).setFrame(0)
            } else {
                val animFadein = AnimationUtils.loadAnimation(activity, R.anim.fadein)
                (findViewCached(ViewIds.layoutRose) as LinearLayout).visibility = View.VISIBLE
                (findViewCached(ViewIds.layoutRose) as LinearLayout).startAnimation(animFadein)
                (findViewCached(ViewIds.animRose) as LottieAnimationView).playAnimation()
            }
        }

        (findViewCached(ViewIds.maskLayout) as LinearLayout).setOnClickListener { v: View? ->
            val icMask = findViewCached(ViewIds.icMask) as ImageView
            // Scrolls so the mask section's icon lands at the top of the visible area.
            this@VitaminSheetMaskFragment.scrollToView(icMask)
        }

        (findViewCached(ViewIds.roseLayout) as LinearLayout).setOnClickListener { v: View? ->
            val icRose = findViewCached(ViewIds.icRose) as ImageView
            // Same as the mask tab, but for the rose section's icon.
            this@VitaminSheetMaskFragment.scrollToView(icRose)
        }

        (findViewCached(ViewIds.fab) as FloatingActionButton).setOnClickListener { view: View? ->
            val sv = findViewCached(ViewIds.svMask) as ScrollView
            sv.smoothScrollTo(0, 0)
        }
        // View.setOnScrollChangeListener needs API 23, so below that scrolling never shows or
        // hides the button. From API 23 the button appears only when scrollY is above 400 pixels:
        // at 401 it shows, and at 400 it hides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val sv = findViewCached(ViewIds.svMask) as ScrollView
            sv.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > 400)
                    (findViewCached(ViewIds.fab) as FloatingActionButton).show()
                else
                    (findViewCached(ViewIds.fab) as FloatingActionButton).hide()
            }
        }
    }

    // Sums the left/top offsets of child and its ancestors up to mainParent.
    private fun getDeepChildOffset(mainParent: ViewGroup, parent: ViewParent, child: View, accumulatedOffset: Point) {
        // The cast requires every ancestor between child and mainParent to be a ViewGroup.
        val parentGroup = parent as ViewGroup
        // left and top are relative to the immediate parent, so adding them level by level gives
        // the position inside mainParent's content. For example, a view at top 50 in a
        // LinearLayout at top 300 placed directly in the ScrollView gives y = 350.
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top
        // Stops once the parent whose child was just added is mainParent; otherwise it recurses
        // with that parent as the new child.
        if (parentGroup == mainParent) {
            return
        }
        getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
    }

    /**
     * ScrollView scroll positions are in content coordinates, which is what the summed offsets
     * give, so smoothScrollTo puts the view's top edge at the top of the viewport; x stays 0.
     */
    private fun scrollToView(view: View) {
        // Get deepChild offset
        val childOffset = Point()
        val sv = findViewCached(ViewIds.svMask) as ScrollView
        getDeepChildOffset(sv, view.parent, view, childOffset)
        // Scroll to child.
        sv.smoothScrollTo(0, childOffset.y)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews runs here, not in onCreateView, because findViewCached reads the fragment's
        // view, which exists only after onCreateView has returned it.
        bindViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mask, container, false)
    }

    /**
     * Stays null until the first lookup, which creates it lazily; it maps view ids to the View
     * found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = hashMapOf()
        // getOrPut treats a stored null as missing, so an id that was not found, or was looked up
        // before the view existed, is searched again on the next call instead of staying cached as
        // null.
        return viewCache!!.getOrPut(id) { view?.findViewById<View>(id) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here means a recreated view hierarchy is never served View objects
        // that belong to the destroyed one.
        cleanUp()
    }

    override fun cleanUp() {
        // Only entries are removed; the map itself is kept for reuse by the next view.
        viewCache?.clear()
    }

}
