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

import f.p.b.p;
import f.p.c.j_2;

import java.util.List;

/**
 * Card list of rebuilds showing a title and an optional image. Tapping a card passes its item and
 * position to the callback.
 */
public final class RebuildAdapter extends RecyclerView.Adapter<RebuildAdapter.RebuildViewHolder> {
    private List items;
    /**
     * Passed to the image cache on every bind. How the flag is used is decided there.
     */
    private final boolean showImages;
    private final p clickCallback;

    @Override
    public void onBindViewHolder(RebuildViewHolder holder, int position) {
        j_2.c(holder, "holder");
        holder.bind((PowerOfResetSectionItemModel) this.items.get(position), position, this.clickCallback, this.showImages);
    }

    @Override
    public RebuildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j_2.c(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_of_reset_rebuild, parent, false);
        j_2.b(itemView, "LayoutInflater.from(pare\u2026           parent, false)");
        return new RebuildViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public RebuildAdapter(List powerOfResetRebuildItemModels, boolean showImages, p rebuildClickCallback) {
        super();
        j_2.c(powerOfResetRebuildItemModels, "powerOfResetRebuildItemModels");
        j_2.c(rebuildClickCallback, "rebuildClickCallback");
        this.items = powerOfResetRebuildItemModels;
        this.showImages = showImages;
        this.clickCallback = (p) rebuildClickCallback;
    }

    public static final class RebuildViewHolder extends RecyclerView.ViewHolder {
        public RebuildViewHolder(View itemView) {
            super(itemView);
            j_2.c(itemView, "itemView");
        }

        public final void bind(PowerOfResetSectionItemModel rebuild, int position, p rebuildClickCallback, boolean showImages) {
            j_2.c(rebuild, "rebuild");
            j_2.c(rebuildClickCallback, "rebuildClickCallback");
            j_2.b(this.itemView, "itemView");
            TextView titleTextView = (TextView) this.itemView.findViewById(ViewIds.rebuildTitleTextView);
            j_2.b(titleTextView, "itemView.rebuildTitleTextView");
            titleTextView.setText(rebuild.getTitle());
            String imageUrl = rebuild.getImageUrl();
            // With no image URL, nothing is loaded and the image view is left as it was, so a
            // recycled row still shows its previous image.
            if (imageUrl != null) {
                // The image cache instance is fetched through the view's context on each bind.
                SingletonHolder imageCacheHolder = ImageCache.factory;
                j_2.b(this.itemView, "itemView");
                Context context = this.itemView.getContext();
                if (context == null) {
                    j_2.f();
                    throw null;
                }
                ImageCache imageCache = (ImageCache) imageCacheHolder.getInstance(context);
                j_2.b(this.itemView, "itemView");
                ImageView imageView = (ImageView) this.itemView.findViewById(ViewIds.rebuildImageView);
                j_2.b(imageView, "itemView.rebuildImageView");
                imageCache.loadImage(showImages, imageUrl, imageView);
            }

            // A fresh listener is set on every bind, so taps report this row's current item and
            // position rather than those from before recycling.
            j_2.b(this.itemView, "itemView");
            ((CardView) this.itemView.findViewById(ViewIds.rebuildCardView)).setOnClickListener(new RebuildClickListener(rebuildClickCallback, rebuild, position));
        }
    }
}
