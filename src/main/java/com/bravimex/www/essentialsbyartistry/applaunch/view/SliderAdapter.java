/*
 * Feeds image pages to an auto image slider from a growing list of SliderItem entries. Each page
 * inflates item_slider, and its holder keeps the ImageView found there. Binding loads either a
 * remote URL or a drawable resource into that view through the ImageCache instance for the
 * adapter's context.
 */
package com.bravimex.www.essentialsbyartistry.applaunch.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.applaunch.model.data.SliderItem;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.smarteist.autoimageslider.SliderViewAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {
    /**
     * Grows only through addItem; its size is the page count the slider sees.
     */
    private List<SliderItem> items;
    private final Context context;
    private final boolean useCrossFade;

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflated without a parent, so layout_ attributes on the layout's root are not turned
        // into layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, (ViewGroup)null);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…layout.item_slider, null)");
        return new SliderViewHolder(view);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public final void addItem(SliderItem sliderItem) {
        Intrinsics.checkParameterIsNotNull(sliderItem, "sliderItem");
        this.items.add(sliderItem);
        // Notifying at once lets a slider that already holds this adapter pick up the new page.
        // The menu relies on this, since it adds its banner after setting the adapter.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        SliderItem item = this.items.get(position);
        // A URL always takes priority over the drawable id. With no URL, only a positive id is
        // loaded; an id of 0 or less leaves the image view as it is. Example: SliderItem(null,
        // R.drawable.img_menu_banner_2) takes the resource branch.
        if (item.getUrl() == null) {
            if (item.getDrawableId() > 0) {
                ImageCache.companion.getInstance(this.context).loadResource(item.getDrawableId(), viewHolder.getImageView());
                return;
            }

        } else{
            ImageCache imageCache = ImageCache.companion.getInstance(this.context);
            // Uses the cross-fade flag fixed at construction, so it is the same for every page.
            boolean useCrossFade = this.useCrossFade;
            String url = item.getUrl();
            if (url == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            imageCache.loadImage(useCrossFade, url, viewHolder.getImageView());
        }
    }

    /**
     * Starts with no items, so getCount returns 0 until addItem is called.
     */
    public SliderAdapter(Context context, boolean useCrossFade) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.useCrossFade = useCrossFade;
        this.items = new ArrayList<>();
    }


    /**
     * Finds sliderImageView once when the holder is created, so binding does not search the view
     * tree again.
     */
    public final class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        private ImageView imageView;

        public SliderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View view = itemView.findViewById(R.id.sliderImageView);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.sliderImageView)");
            this.imageView = (ImageView)view;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }
    }

}
