/*
 * RecyclerView adapter that binds each PowerOfResetSectionItemModel to a row. The description goes
 * through setHtmlText, and the image goes through the shared ImageCache when the item has a URL.
 * The connectivity flag is fixed when the adapter is built and passed to every image load, so a
 * change in network state needs a new adapter.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;

import java.util.List;

/**
 * The items of one rebuild section: each row shows the item's description as HTML and its image
 * when it has one.
 */
public final class PowerOfResetRebuildAdapter extends RecyclerView.Adapter<PowerOfResetRebuildAdapter.ItemViewHolder> {
    private final List<PowerOfResetSectionItemModel> items;
    private final boolean isConnected;

    public PowerOfResetRebuildAdapter(List<PowerOfResetSectionItemModel> items, boolean isConnected) {
        this.items = items;
        this.isConnected = isConnected;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_of_reset_rebuild_section_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PowerOfResetSectionItemModel item = items.get(position);
        HtmlViewKt.setHtmlText((TextView) holder.itemView.findViewById(ViewIds.rebuildItemDescriptionTextView), item.getDescription());
        ImageView imageView = holder.itemView.findViewById(ViewIds.rebuildItemImageView);
        String imageUrl = item.getImageUrl();
        // Visibility is set on every bind, both ways, because a recycled row may still show the
        // image of an item that had one. A null URL hides the view and skips the load entirely.
        imageView.setVisibility(imageUrl != null ? View.VISIBLE : View.GONE);
        if (imageUrl != null) {
            // The cache instance is looked up on each bind from the row's own context.
            ImageCache.companion.getInstance(holder.itemView.getContext()).loadImage(isConnected, imageUrl, imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
