/*
 * Shows a page's items in a RecyclerView, one row per item inflated from item_signature_page.
 * PageItem.PageItemDiffUtil lets submitted lists be compared so that only changed rows update.
 * PageViewHolder.bind fills each row with an optional thumbnail, an HTML title and description,
 * and an optional background color. The thumbnailsEnabled flag is fixed when the adapter is built
 * and is handed to ImageCache.loadImage for every thumbnail.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.page;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.PageItem;

/**
 * List adapter powering SignaturePageActivity.
 *
 */
public final class PageAdapter extends ListAdapter<PageItem, PageAdapter.PageViewHolder> {

    // Constructor

    public PageAdapter(boolean thumbnailsEnabled) {
        // The diff callback lets submitList compare the old and new lists and update only the rows
        // that changed.
        super(new PageItem.PageItemDiffUtil());
        this.thumbnailsEnabled = thumbnailsEnabled;
    }

    // Properties
    private final boolean thumbnailsEnabled;


    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        // getItem reads from the list last applied through submitList, so position refers to that
        // list.
        PageItem item = getItem(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching it here as
        // well would make that later add fail.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_signature_page, parent, false);
        return new PageViewHolder(view);
    }

    // Methods

    public final boolean getThumbnailsEnabled() {
        return this.thumbnailsEnabled;
    }

    // Types

    public final class PageViewHolder extends RecyclerView.ViewHolder {

        // Constructor
        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        // Methods
        public final void bind(PageItem pageItem) {
            View root = itemView;

            String imageUrl = pageItem.getThumbnail();
            // Rows without a thumbnail URL make no image request and leave the image view as it
            // is.
            if (imageUrl != null) {
                Context context = root.getContext();
                if (context == null) {
                    throw new NullPointerException();
                }
                // The adapter's thumbnailsEnabled flag is passed through unchanged, together with
                // the URL and this row's image view.
                ImageCache.companion.getInstance(context).loadImage(thumbnailsEnabled, imageUrl,
                        (ImageView) root.findViewById(ViewIds.SIGNATURE_PAGE_IMAGE_VIEW));
            }
            TextView titleTextView = root.findViewById(ViewIds.SIGNATURE_PAGE_TITLE_TEXT_VIEW);
            HtmlViewKt.setHtmlText(titleTextView, pageItem.getTitle());

            TextView descriptionTextView = root.findViewById(ViewIds.SIGNATURE_TEXT_DESCRIPTION_TEXT_VIEW);
            HtmlViewKt.setHtmlText(descriptionTextView, pageItem.getDescription());

            String backgroundColor = pageItem.getPageItemBackgroundColor();
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
            // opaque red. It throws IllegalArgumentException on a string it cannot parse. A null
            // color leaves the layout's current background in place.
            if(backgroundColor != null  ){
                ConstraintLayout itemLayout = root.findViewById(ViewIds.PAGE_ITEM_LAYOUT);
                itemLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }

    }

}
