/*
 * RecyclerView adapter that shows one product image per string in its list, inflating the solution
 * product image item layout for each row. When a row is bound, it fetches the ImageCache instance
 * for its context and asks it to load the string into the row's image view, passing the network
 * flag the adapter was created with. The adapter keeps no image state of its own; loading is left
 * to ImageCache.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.ui.SingletonHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One image per URL string in productIcons. isNetworkConnected is fixed for the adapter's lifetime.
 */
public final class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ProductImageViewHolder> {
    private final boolean isNetworkConnected;
    /**
     * Holds the caller's list directly; getItemCount and onBindViewHolder both read it, so it must
     * not shrink unless the adapter is notified.
     */
    private List<String> productIcons;

    public final class ProductImageViewHolder extends RecyclerView.ViewHolder {
        public ProductImageViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
        }

        public final void bind(int position, String productIcon) {
            Intrinsics.checkParameterIsNotNull(productIcon, "productIcon");
            // Each bind gets the cache through the companion's getInstance with the row's context,
            // instead of using a reference held by the adapter.
            SingletonHolder companion = ImageCache.companion;
            Context context = itemView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
            ImageCache imageCache = (ImageCache) companion.getInstance(context);
            boolean isNetworkConnected = ProductImageAdapter.this.isNetworkConnected();
            ImageView imageView = itemView.findViewById(ViewIds.skinNutritionSolutionProductImageView);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.skinNutritionSolutionProductImageView");
            // isNetworkConnected is passed as the first argument of loadImage for every row.
            imageCache.loadImage(isNetworkConnected, productIcon, imageView);
        }
    }

    public ProductImageAdapter(boolean isNetworkConnected, List<String> productIcons) {
        Intrinsics.checkParameterIsNotNull(productIcons, "productIcons");
        this.isNetworkConnected = isNetworkConnected;
        this.productIcons = productIcons;
    }

    public final boolean isNetworkConnected() {
        return this.isNetworkConnected;
    }

    @Override
    public void onBindViewHolder(ProductImageViewHolder productImageViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(productImageViewHolder, "holder");
        productImageViewHolder.bind(position, (String) this.productIcons.get(position));
    }

    @Override
    public ProductImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflating with attachToRoot set to false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin_nutrition_solution_product_image, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026           parent, false)");
        return new ProductImageViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.productIcons.size();
    }
}
