/*
 * Lists products in a RecyclerView, one card per Product from the list given at construction.
 * onCreateViewHolder inflates each card, and onBindViewHolder hands the product at that position
 * to ProductViewHolder.bindProduct. bindProduct fills the title and image, builds a horizontal
 * nested list of icons through ProductImageAdapter, and splits the HTML description into items for
 * ProductDescriptionAdapter. It also wires the share and shop buttons. The isNetworkConnected flag
 * is fixed at construction and used for every image load.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.base.LeftOffsetDecoration
import com.bravimex.www.essentialsbyartistry.essentials.view.browser.CustomTabsLauncher
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.Product
import com.bravimex.www.essentialsbyartistry.ui.HtmlUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache

/**
 * getItemCount reads product.size on each call, so changes to the list show only after the adapter
 * is notified of them.
 */
class ProductAdapter(context: Context, val isNetworkConnected: Boolean, private var product: MutableList<Product>) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /* ######################################################################################## */
    /* ******************************* Override functions ********************************** */
    /* ######################################################################################## */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // The product is looked up here by adapter position, so position must be below
        // product.size.
        holder.bindProduct(position, product[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_skin_nutrition_view_info,
                parent, false))
    }

    override fun getItemCount(): Int {
        return product.size
    }

    /* ######################################################################################## */
    /* ******************************** Inner functions ********************************** */
    /* ######################################################################################## */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs on every bind, including for recycled holders, so every view and listener is set
         * again from the given product.
         */
        fun bindProduct(position: Int, product: Product) {
            // TITLE
            itemView.findViewById<TextView>(ViewIds.skinNutritionSolutionViewInfoItemTitleTextView).text = product.title

            // IMAGE
            itemView.findViewById<ImageView>(ViewIds.skinNutritionSolutionViewInfoItemImageView).bringToFront()
            // The elevation properties exist only from Lollipop on, and older versions keep the
            // elevations from the layout. Raising the image to 2 and dropping the card to 0 keeps
            // the image drawn above the card.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemView.findViewById<ImageView>(ViewIds.skinNutritionSolutionViewInfoItemImageView).elevation = 2f
                itemView.findViewById<CardView>(ViewIds.skinNutritionSolutionViewInfoItemCardView).cardElevation = .0f
            }
            // imageUrl must be non-null here, or this throws. isNetworkConnected is passed through to
            // every image load, including both nested adapters.
            ImageCache.companion.getInstance(itemView.context)
                    .loadImage(isNetworkConnected, product.imageUrl!!, itemView.findViewById(ViewIds.skinNutritionSolutionViewInfoItemImageView))

            // ICON res id
            // A recycled holder keeps the decoration added at its first bind.
            if (itemView.findViewById<RecyclerView>(ViewIds.skinNutritionSolutionViewInfoItemImageRecyclerView).itemDecorationCount == 0)
                itemView.findViewById<RecyclerView>(ViewIds.skinNutritionSolutionViewInfoItemImageRecyclerView).addItemDecoration(LeftOffsetDecoration())
            // The layout manager and both nested adapters are replaced on each bind, so a recycled
            // card shows the current product's icons and description, not the previous one's.
            itemView.findViewById<RecyclerView>(ViewIds.skinNutritionSolutionViewInfoItemImageRecyclerView).layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // extra["icons"] must be a list of strings, or the cast throws; the description below
            // must be non-null, and HtmlUtils splits it into list items.
            itemView.findViewById<RecyclerView>(ViewIds.skinNutritionSolutionViewInfoItemImageRecyclerView).adapter =
                    ProductImageAdapter(isNetworkConnected, (product.extra["icons"] as MutableList<String>))

            // DESC
            itemView.findViewById<RecyclerView>(ViewIds.skinNutritionSolutionViewInfoItemRecyclerView).adapter =
                    ProductDescriptionAdapter(isNetworkConnected, (HtmlUtils.convertUlToList(product.description!!)))

            // BTNS
            itemView.findViewById<AppCompatButton>(ViewIds.skinNutritionSolutionViewInfoItemShareButton).setOnClickListener {
                // Each bind replaces this listener, so a click shares the "share_url" of the
                // product bound last to this card.
                ImageCache.companion.getInstance(itemView.context)
                        .shareImage((product.extra["share_url"] as String), itemView.context)
            }
            itemView.findViewById<AppCompatButton>(ViewIds.skinNutritionSolutionViewInfoItemShopButton).setOnClickListener {
                // Opens "shop_url" in a Custom Tab tinted with the skin nutrition primary and
                // accent colors, using the light color scheme.
                CustomTabsLauncher(itemView.context).launchUrl((product.extra["shop_url"] as String),
                        R.color.colorSkinNutritionPrimary, R.color.colorSkinNutritionAccent, CustomTabsIntent.COLOR_SCHEME_LIGHT)
            }

        }
    }

}
