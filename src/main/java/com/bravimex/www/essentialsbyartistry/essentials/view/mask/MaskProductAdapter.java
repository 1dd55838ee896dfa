/*
 * RecyclerView adapter that shows each mask product as a card with its benefit text, a
 * position-based colour and a thumbnail. Tapping a card sends the product and its position to the
 * callback given at construction. onCreateViewHolder inflates the item layout, and
 * onBindViewHolder hands the list entry, its index and the callback to ProductViewHolder.bind.
 * bind fills the views and rewires the click listener on every call.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.mask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskProductModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class MaskProductAdapter extends RecyclerView.Adapter<MaskProductAdapter.ProductViewHolder> {

    private List<VitaminSheetMaskProductModel> products;
    /**
     * Stored through a raw cast in the constructor, which widens the wildcard parameter type to
     * this exact one.
     */
    private final Function2<VitaminSheetMaskProductModel, Integer, Unit> clickCallback;

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // The position is used for the padding, the colour and the callback argument.
        holder.bind(products.get(position), position, this.clickCallback);

    }

    @Override
    public MaskProductAdapter.ProductViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds item views itself. The parent is still
        // passed so the layout params are resolved against it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_essential_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder {

        public final void bind(final VitaminSheetMaskProductModel product, final int position, final Function2<? super VitaminSheetMaskProductModel, ? super Integer, Unit> productClickCallback) {
            final LinearLayout containerLayout = this.itemView.findViewById(ViewIds.productContainerLayout);
            // The first card gets 40 pixels of left padding, and every other card gets 0. The zero
            // must be set explicitly because a view that once held position 0 can be recycled for
            // another position.
            containerLayout.setPadding(position == 0 ? 40 : 0, 0, 0, 0);
            final TextView textView = this.itemView.findViewById(ViewIds.productTitleTextView);
            textView.setText(product.getBenefit());
            final int color = product.color(position);
            textView.setTextColor(color);
            final CardView cardView = this.itemView.findViewById(ViewIds.productCardView);
            // The listener is replaced on each bind so a recycled card reports the product and
            // position it now shows, not the old ones.
            cardView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(final View view) {
                    productClickCallback.invoke(product, position);
                }
            });
            final String url = product.getThumbnail();
            final Context context = this.itemView.getContext();
            final ImageCache imageCache = ImageCache.companion.getInstance(context);

            final ImageView imageView = this.itemView.findViewById(ViewIds.productImageView);
            // Loaded on every bind so a recycled ImageView gets the thumbnail of its new product.
            imageCache.loadImage(true, url, imageView);
        }

        public ProductViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public MaskProductAdapter(final List<VitaminSheetMaskProductModel> products, final Function2<? super VitaminSheetMaskProductModel, ? super Integer, Unit> productClickCallback) {
        this.products = products;
        // Raw cast needed to store the wildcard-typed function in the field's exact generic type.
        this.clickCallback = (Function2)productClickCallback;
    }
}
