/*
 * Lists rebuild sections as clickable cards in a RecyclerView. Each card shows the item's title
 * and, when the item has an image URL, an image loaded through the app's image cache, with the
 * adapter's showImages flag passed along. Each bind attaches a fresh click listener that reports
 * the item and its position to the callback given at construction.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild;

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

public final class RebuildAdapter extends RecyclerView.Adapter<RebuildAdapter.RebuildViewHolder> {
    /**
     * A raw list read by position; binding casts each element to PowerOfResetSectionItemModel.
     */
    private List items;
    /**
     * Fixed for the adapter's lifetime and passed unchanged to every image load.
     */
    private final boolean showImages;
    /**
     * Receives the tapped item and its adapter position; set once at construction.
     */
    private final Function2 clickCallback;

    @Override
    public void onBindViewHolder(RebuildViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The position is captured into the card's click listener at bind time. If the list
        // changes without this row being rebound, a click reports the older position.
        holder.bind((PowerOfResetSectionItemModel) this.items.get(position), position, this.clickCallback, this.showImages);
    }

    @Override
    public RebuildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflated against the parent so it gets the right layout params, but not attached,
        // because the RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_of_reset_rebuild, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare\u2026           parent, false)");
        return new RebuildViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public RebuildAdapter(List powerOfResetRebuildItemModels, boolean showImages, Function2<? super PowerOfResetSectionItemModel, ? super Integer, Unit> rebuildClickCallback) {
        super();
        Intrinsics.checkParameterIsNotNull(powerOfResetRebuildItemModels, "powerOfResetRebuildItemModels");
        Intrinsics.checkParameterIsNotNull(rebuildClickCallback, "rebuildClickCallback");
        this.items = powerOfResetRebuildItemModels;
        this.showImages = showImages;
        this.clickCallback = rebuildClickCallback;
    }

    /**
     * Finds its child views by id on every bind rather than keeping references to them.
     */
    public static final class RebuildViewHolder extends RecyclerView.ViewHolder {
        public RebuildViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        /**
         * The title and the click listener are set on every call, so a recycled row never keeps
         * either from its previous item.
         */
        public final void bind(PowerOfResetSectionItemModel rebuild, int position, Function2 rebuildClickCallback, boolean showImages) {
            Intrinsics.checkParameterIsNotNull(rebuild, "rebuild");
            Intrinsics.checkParameterIsNotNull(rebuildClickCallback, "rebuildClickCallback");
            Intrinsics.checkExpressionValueIsNotNull(this.itemView, "itemView");
            TextView titleTextView = (TextView) this.itemView.findViewById(ViewIds.rebuildTitleTextView);
            Intrinsics.checkExpressionValueIsNotNull(titleTextView, "itemView.rebuildTitleTextView");
            titleTextView.setText(rebuild.getTitle());
            String imageUrl = rebuild.getImageUrl();
            // With no image URL, nothing is loaded and the image view is cleared, so a recycled
            // row drops its previous image.
            if (imageUrl != null) {
                // Gets the image cache from its singleton holder, passing the row's context.
                SingletonHolder imageCacheHolder = ImageCache.companion;
                Intrinsics.checkExpressionValueIsNotNull(this.itemView, "itemView");
                Context context = this.itemView.getContext();
                // A row view without a context stops binding with a NullPointerException.
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                ImageCache imageCache = (ImageCache) imageCacheHolder.getInstance(context);
                Intrinsics.checkExpressionValueIsNotNull(this.itemView, "itemView");
                ImageView imageView = (ImageView) this.itemView.findViewById(ViewIds.rebuildImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.rebuildImageView");
                imageCache.loadImage(showImages, imageUrl, imageView);
            } else {
                ImageView imageView = (ImageView) this.itemView.findViewById(ViewIds.rebuildImageView);
                // Cancelling first stops an image load still running for the row's earlier item
                // from landing in the view after it has been cleared.
                Picasso.get().cancelRequest(imageView);
                imageView.setImageDrawable(null);
            }

            // The card's listener is replaced on each bind, so a tap always reports the item last
            // bound to this row.
            Intrinsics.checkExpressionValueIsNotNull(this.itemView, "itemView");
            ((CardView) this.itemView.findViewById(ViewIds.rebuildCardView)).setOnClickListener(new RebuildClickListener(rebuildClickCallback, rebuild, position));
        }
    }
}
