/*
 * Shows a list of product detail items as a row of clickable icons in a RecyclerView. The adapter
 * inflates item_product_icon for each row and passes the item, its position and one shared click
 * listener to the view holder. The holder loads the item's icon through the shared image cache,
 * sets the icon view to a fixed size and puts the position in the view's tag, since every icon
 * shares the same listener.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravimex.essentials.R
import com.bravimex.www.essentialsbyartistry.ViewIds
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductDetailItemModel
import com.bravimex.www.essentialsbyartistry.ui.DisplayUtils
import com.bravimex.www.essentialsbyartistry.ui.ImageCache

/**
 * Rows are bound by index into items, so the list must not change without the adapter being
 * notified.
 */
class ProductIconAdapter(
    private val items: List<ProductDetailItemModel>,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product_icon, parent, false)
        return ProductIconViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductIconViewHolder).bindItem(items[position], position, clickListener)
    }

    class ProductIconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItem(
            productDetailItem: ProductDetailItemModel, 
            position: Int, 
            onClickListener: View.OnClickListener
        ) {

            val imageFactory = ImageCache.companion
            val instance = imageFactory.getInstance(itemView.context!!)
            val isLargeScreen = DisplayUtils.DisplayHelper.isLargeScreen(itemView.context)
            // A null icon throws NullPointerException here, before the size and click handling are
            // set.
            instance.loadImage(
                isLargeScreen,
                productDetailItem.icon!!,
                itemView.findViewById(ViewIds.imgProductIcon)
            )

            val iconImageView = itemView.findViewById<ImageView>(ViewIds.imgProductIcon)
            // Resize the icon to 70dp once it has been laid out
            iconImageView.post {

                var layoutParams = iconImageView.layoutParams

                // The cast requires the icon's parent to be a RelativeLayout, or it throws
                // ClassCastException.
                layoutParams = layoutParams as RelativeLayout.LayoutParams
                // toInt drops any fractional pixel, so width and height both get the same
                // truncated value.
                layoutParams.width = DisplayUtils.DisplayHelper.dpToPx(itemView.context, 70f).toInt()
                layoutParams.height = DisplayUtils.DisplayHelper.dpToPx(itemView.context, 70f).toInt()

                iconImageView.layoutParams = layoutParams
            }

            itemView.findViewById<ImageView>(ViewIds.imgProductIcon).run {
                // The tag is the only per-row value the shared listener can get from the clicked
                // view.
                tag = position
                setOnClickListener(onClickListener)
            }
        }


    }

}
