/*
 * Shows the detail screen for one sheet-mask product. newInstance packs the product, a swipe
 * position and a product index into the arguments; onViewCreated reads them back, shifts the close
 * button below the status bar, sets the swipe hint and then calls bindProduct to fill every view.
 * All view lookups go through findCachedView, which remembers each view by id in viewCache until
 * onDestroyView clears it through cleanUp. Binding must run after onCreateView, because
 * findCachedView returns null while no view exists.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.mask

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskProductModel
import com.bravimex.www.essentialsbyartistry.ui.HtmlUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache
import com.bravimex.www.essentialsbyartistry.base.BaseActivity
import com.bravimex.www.essentialsbyartistry.base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.HashMap
import java.util.Locale

class ProductDetailFragment : BaseFragment() {

  companion object FACTORY {
    /**
     * The argument keys written here must match the ones read in onViewCreated and bindProduct,
     * and putSerializable requires the model to be Serializable.
     */
    fun newInstance(maskProductModel: VitaminSheetMaskProductModel,
                    swipeProductPosition: Int,
                    productIndex: Int): Fragment {
      val fragment = ProductDetailFragment()

      val bundle = Bundle()
      bundle.putSerializable("mask_product", maskProductModel)
      bundle.putInt("mask_swipe_product_position", swipeProductPosition)
      bundle.putInt("mask_product_index", productIndex)
      fragment.arguments = bundle

      return fragment
    }
  }

  /**
   * Empties the cache without dropping the map, so findCachedView refills it against the next view
   * hierarchy.
   */
  override fun cleanUp() {
    viewCache?.clear()
  }

  /**
   * Lottie value callback that tints the arrow layers with the product's secondary color for the
   * given index.
   */
  private class ArrowColorFilter(color: Int,
                                 private val model: VitaminSheetMaskProductModel,
                                 row: TableRow, fragment: ProductDetailFragment,
                                 private val index: Int) : SimpleLottieValueCallback<ColorFilter> {

    /**
     * Lottie calls this for each frame and ignores frameInfo here; SRC_ATOP keeps the shape's
     * alpha and replaces its color.
     */
    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>?): PorterDuffColorFilter {
      return PorterDuffColorFilter(model.colorSecondary(index), PorterDuff.Mode.SRC_ATOP)
    }
  }

  /**
   * Created on the first findCachedView call and keyed by view id.
   */
  private var viewCache: HashMap<Int, View?>? = null


  /**
   * Returns silently when the product argument is missing. productIndex selects the color variant
   * passed to every color lookup. The product must have at least two items in
   * vitamin_sheet_mask_product_items.
   */
  private fun bindProduct(productIndex: Int) {
    val product = arguments?.get("mask_product") ?: return
    product as VitaminSheetMaskProductModel

    // Update colors to match the product's style
    val colorAccent = product.color(productIndex)

    // Tint the background views with the product color
    findCachedView(ViewIds.radial_gradient_top)!!.setBackgroundColor(ColorUtils.setAlphaComponent(product.color(productIndex), 30))
    // Alpha 30 of 255 leaves the product color at about 12% opacity on both radial gradient views.
    findCachedView(ViewIds.radial_gradient_bottom)!!.setBackgroundColor(ColorUtils.setAlphaComponent(product.color(productIndex), 30))

    // Theming for linear gradient
    val gradientColors = intArrayOf(product.colorPrimary(productIndex), 0xFFFFFF, 0xFFFFFF)
    // The three stops are spread evenly from top to bottom, so the primary color sits at the top
    // and the lower half blends between two equal stops.
    val linearGradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)

    val gradientColorsButton = intArrayOf(colorAccent, colorAccent)
    val linearGradientButton = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColorsButton)
    // Both stops are equal, so the label gets a solid accent fill with corners rounded by 50
    // pixels.
    linearGradientButton.cornerRadius = 50F

    val main = findCachedView(ViewIds.layout) as ConstraintLayout
    main.background = linearGradient

    // Main product
    ImageCache.companion.getInstance(context!!).loadImage(isNetworkConnected, product.main_image,
      findCachedView(ViewIds.productImageView) as ImageView)
    (findCachedView(ViewIds.productTextView) as TextView).text = product.benefit?.uppercase(Locale.getDefault())
    (findCachedView(ViewIds.productTextView) as TextView).background = linearGradientButton

    // Product name
    val productName: Spanned
    // The flags overload only exists from API N. Legacy mode ends block elements with a blank
    // line, for example "<p>Name</p>" gives "Name\n\n", which is removed below.
    productName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Html.fromHtml(product.name, Html.FROM_HTML_MODE_LEGACY)
    } else {
      Html.fromHtml(product.name)
    }
    (findCachedView(ViewIds.productTitleTextView) as TextView).text = productName.toString().replace("\n\n", "")
    (findCachedView(ViewIds.productTitleTextView) as TextView).setTextColor(colorAccent)

    // Description
    (findCachedView(ViewIds.productDetailTextView) as TextView).text = product.description

    // Note
    (findCachedView(ViewIds.productInfo) as TextView).text = product.extraNote.note
    (findCachedView(ViewIds.productInfo) as TextView).setTextColor(colorAccent)

    // Subproduct 1
    val subproduct1 = product.vitamin_sheet_mask_product_items[0]
    ImageCache.companion.getInstance(context!!).loadImage(isNetworkConnected, subproduct1.thumbnail,
      findCachedView(ViewIds.productBubbleView) as ImageView)
    (findCachedView(ViewIds.itemOneTile) as TextView).text = subproduct1.name
    (findCachedView(ViewIds.itemOneTile) as TextView).setTextColor(colorAccent)

    val subproduct1Benefits: Spanned
    // Compact mode ends each block element with a single newline, so splitting on "\n" below gives
    // one entry per benefit.
    subproduct1Benefits = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Html.fromHtml(subproduct1.benefit, Html.FROM_HTML_MODE_COMPACT)
    } else {
      Html.fromHtml(subproduct1.benefit)
    }
    val subproduct1BenefitsList = subproduct1Benefits.split("\n")
    // The last split entry is skipped; for "A\nB\n" the split gives ["A", "B", ""], so two rows
    // are added.
    subproduct1BenefitsList.forEachIndexed { index, value ->
      if (index != subproduct1BenefitsList.lastIndex) {
        // With a null root the item's own layout params are dropped, and the LinearLayout gives it
        // default ones.
        val benefit = LayoutInflater.from(context).inflate(R.layout.item_product_text, null)
        // Tint the icon
        val imageView = benefit.findViewById<ImageView>(R.id.ic_rate)
        val txt = benefit.findViewById<TextView>(R.id.itemProduct)
        txt.text = value
        txt.setTextColor(colorAccent)
        imageView.setColorFilter(colorAccent)
        (findCachedView(ViewIds.product_skin_type_1_benefits) as LinearLayout).addView(benefit)
      }
    }

    // Subproduct 2

    val subproduct2 = product.vitamin_sheet_mask_product_items[1]
    // Mirrors the first subproduct, filling the second image, title and benefit list.
    ImageCache.companion.getInstance(context!!).loadImage(isNetworkConnected, subproduct2.thumbnail,
      findCachedView(ViewIds.productExtraView1) as ImageView)
    (findCachedView(ViewIds.itemTwoTitle) as TextView).text = subproduct2.name
    (findCachedView(ViewIds.itemTwoTitle) as TextView).setTextColor(colorAccent)

    val subproduct2Benefits: Spanned
    subproduct2Benefits = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Html.fromHtml(subproduct2.benefit, Html.FROM_HTML_MODE_COMPACT)
    } else {
      Html.fromHtml(subproduct2.benefit)
    }
    val subproduct2BenefitsList = subproduct2Benefits.split("\n")
    subproduct2BenefitsList.forEachIndexed { index, value ->
      if (index != subproduct2BenefitsList.lastIndex) {
        val benefit = LayoutInflater.from(context).inflate(R.layout.item_product_text, null)
        // Tint the icon
        val imageView = benefit.findViewById<ImageView>(R.id.ic_rate)
        val txt = benefit.findViewById<TextView>(R.id.itemProduct)
        txt.text = value
        txt.setTextColor(colorAccent)
        imageView.setColorFilter(colorAccent)
        (findCachedView(ViewIds.product_skin_type_2_benefits) as LinearLayout).addView(benefit)
      }
    }

    // Statistics
    var tableRow = TableRow(context)
    // Each new row also goes through the grouping below.
    tableRow.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Items are grouped two per row, and a row is flushed at indexes 1, 3 and 5 or at the last
    // index. For example, 5 items give rows [0,1], [2,3], [4]. 9 items give [0,1], [2,3], [4,5]
    // and then a single row [6,7,8], because only the last index flushes after 5.
    product.breakdown.forEachIndexed { index, item ->
      val statisticItem = LayoutInflater.from(context).inflate(R.layout.item_product_statistic, null)
      val title = statisticItem.findViewById<TextView>(R.id.title)
      val arrow = statisticItem.findViewById<LottieAnimationView>(R.id.arrow)
      val value = statisticItem.findViewById<TextView>(R.id.value)
      title.text = item.text
      title.setTextColor(colorAccent)
      value.text = item.percent
      value.setTextColor(colorAccent)
      when {
        // item.arrow must be non-null. A value starting with neither "up" nor "down" leaves no
        // animation set.
        item.arrow?.startsWith("up")!! -> arrow.setAnimation(R.raw.animation_arrow_up)
        item.arrow?.startsWith("down")!! -> arrow.setAnimation(R.raw.animation_arrow_down)
      }
      // Update colors for the arrow animation
      arrow.addValueCallback(KeyPath("Shape Layer 5", "**"), LottieProperty.COLOR_FILTER,
        ArrowColorFilter(colorAccent, product, tableRow, this@ProductDetailFragment, productIndex))
      // The callback above targets the layer named "Shape Layer 5" and, through the ** wildcard,
      // every layer nested under it, so both arrow animations must use that layer name.
      tableRow.addView(statisticItem)
      // A row is added to the table after items 1, 3 and 5, or after the last item
      if (index != 1 && index != 3 && index != 5) {
        if (product.breakdown.lastIndex == index) {
          (findCachedView(ViewIds.product_statistics_table) as TableLayout).addView(tableRow)
        }
      } else {
        // Only rows flushed at indexes 1, 3 and 5 get this 20-pixel vertical padding. A leftover
        // row added at the last index gets none.
        tableRow.setPadding(0, 20, 0, 20)
        (findCachedView(ViewIds.product_statistics_table) as TableLayout).addView(tableRow)
        // A fresh row is needed because a View can have only one parent, and re-adding the same
        // row would make the table throw.
        tableRow = TableRow(context)
      }
    }

  }

  /**
   * The steps run in order: adjust the close button, set the swipe hint, then bind the product
   * data.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val closeButton = findCachedView(ViewIds.closeFloationActionButton) as FloatingActionButton
    val margins = closeButton.layoutParams as ViewGroup.MarginLayoutParams
    // Mutates the params in place and requires the host to be a BaseActivity. Each onCreateView
    // inflates a fresh layout, so the margin does not build up.
    margins.topMargin += (activity as BaseActivity).statusBarHeight

    // On close button click, finish the hosting activity
    (findCachedView(ViewIds.closeFloationActionButton) as FloatingActionButton).setOnClickListener {
      // Does nothing if the fragment is already detached.
      activity?.finish()
    }

    val languageModel = EssentialsCache.companion.language
    val swipeProductPosition = arguments?.get("mask_swipe_product_position")
    // Position 0 shows the swipe-right hint, 1 the left-or-right hint and 2 the swipe-left hint.
    // Any other value leaves the layout's text. localeCode must be non-null.
    when (swipeProductPosition) {
      0 -> (findCachedView(ViewIds.productSwipeInfoTextView) as TextView).text = HtmlUtils.getLocalizedString(activity!!,
        R.string.power_of_reset_swipe_right_product, languageModel.localeCode!!)
      1 -> (findCachedView(ViewIds.productSwipeInfoTextView) as TextView).text = HtmlUtils.getLocalizedString(activity!!,
        R.string.power_of_reset_swipe_left_right_product, languageModel.localeCode!!)
      2 -> (findCachedView(ViewIds.productSwipeInfoTextView) as TextView).text = HtmlUtils.getLocalizedString(activity!!,
        R.string.power_of_reset_swipe_left_product, languageModel.localeCode!!)
    }

    // The cast throws if the argument is absent, so the fragment must be created through
    // newInstance.
    val productIndex = arguments?.get("mask_product_index") as Int
    bindProduct(productIndex)
  }

  // Looks up a view of the fragment's layout once and caches it by id
  fun findCachedView(id: Int): View? {
    // Returns null, and caches nothing, while the fragment has no view. A null result from
    // findViewById is stored, but the null check repeats the lookup on the next call.
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var view = viewCache!![id]
    if (view == null) {
      val rootView = this.view ?: return null
      view = rootView.findViewById(id)
      viewCache!![id] = view
    }

    return view
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
          : View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container.
    return inflater.inflate(R.layout.fragment_mask_product_detail, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the cache so a recreated view, for example after a back-stack return, is not served
    // views from the destroyed hierarchy.
    cleanUp()
  }
}
