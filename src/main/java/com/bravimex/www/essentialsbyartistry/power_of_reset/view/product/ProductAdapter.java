/*
 * Feeds a RecyclerView with product cards, one per item in the list given at construction.
 * onCreateViewHolder inflates the card layout. onBindViewHolder then hands the item at that
 * position, its index, the click callback and the thumbnail flag to ViewHolder.bind. bind fills
 * the title, loads the image through the shared ImageCache and attaches a ProductClickListener to
 * the card. No method here replaces the list, so getItemCount and every bind read the list the
 * caller passed in.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.ui.SingletonHolder;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    /**
     * Called with the tapped product and its adapter position.
     */
    private final Function2<PowerOfResetSectionItemModel, Integer, Unit> clickCallback;
    private List<? extends PowerOfResetSectionItemModel> items;
    /**
     * Passed unchanged to ImageCache.loadImage on every bind.
     */
    private final boolean useThumbnail;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // position is the adapter position at bind time; the click listener keeps it, so a tap
        // reports the index the card was bound with.
        holder.bind(this.items.get(position), position, this.clickCallback, this.useThumbnail);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the card to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_of_reset_product, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…           parent, false)");
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ProductAdapter(List<? extends PowerOfResetSectionItemModel> powerOfResetProductItemModels, boolean useThumbnail, Function2<? super PowerOfResetSectionItemModel, ? super Integer, Unit> productClickCallback) {
        Intrinsics.checkParameterIsNotNull(powerOfResetProductItemModels, "powerOfResetProductItemModels");
        Intrinsics.checkParameterIsNotNull(productClickCallback, "productClickCallback");
        // The list is stored as given, not copied, so changes the caller makes later show through
        // here.
        this.items = powerOfResetProductItemModels;
        this.useThumbnail = useThumbnail;
        // The cast narrows the wildcard callback type so it can be stored; the callback only ever
        // receives a product and an Integer.
        this.clickCallback = (Function2<PowerOfResetSectionItemModel, Integer, Unit>) productClickCallback;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        /**
         * When the image URL is null, the image view is cleared. The click listener is
         * replaced on every bind, so taps report the latest product bound to this holder.
         */
        public final void bind(PowerOfResetSectionItemModel product, int position, Function2<? super PowerOfResetSectionItemModel, ? super Integer, Unit> productClickCallback, boolean useThumbnail) {
            Intrinsics.checkParameterIsNotNull(product, "product");
            Intrinsics.checkParameterIsNotNull(productClickCallback, "productClickCallback");
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // Views are searched inside this card's itemView on each bind, not kept in the holder.
            TextView productTitleTextView = (TextView)itemView.findViewById(ViewIds.productTitleTextView);
            Intrinsics.checkExpressionValueIsNotNull(productTitleTextView, "itemView.productTitleTextView");
            productTitleTextView.setText(product.getTitle());
            String imageUrl = product.getImageUrl();
            if (imageUrl != null) {
                // The ImageCache instance is fetched from ImageCache.companion with the card's
                // context.
                SingletonHolder factory = ImageCache.companion;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                Context context = itemView.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                ImageCache imageCache = (ImageCache) factory.getInstance(context);
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                ImageView productImageView = (ImageView)itemView.findViewById(ViewIds.productImageView);
                Intrinsics.checkExpressionValueIsNotNull(productImageView, "itemView.productImageView");
                imageCache.loadImage(useThumbnail, imageUrl, productImageView);
            } else {
                // A recycled card drops the picture of the product bound before.
                ImageView productImageView = (ImageView)itemView.findViewById(ViewIds.productImageView);
                // Cancelling first keeps an earlier Picasso load for this view from finishing
                // after the image is cleared.
                Picasso.get().cancelRequest(productImageView);
                productImageView.setImageDrawable(null);
            }
            // The listener goes on the productCardView inside the card and passes taps on through
            // ProductClickListener to productClickCallback.
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            ((CardView)itemView.findViewById(ViewIds.productCardView)).setOnClickListener(new ProductClickListener(productClickCallback, product, position));
        }
    }
}
