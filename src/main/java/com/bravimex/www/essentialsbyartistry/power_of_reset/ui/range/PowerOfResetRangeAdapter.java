/*
 * Shows a list of range items in a RecyclerView, each inflated from item_power_of_reset_range and
 * filled by RangeViewHolder.bindRange. Binding sets title and description as HTML and loads the
 * image through the shared ImageCache with the adapter's crop flag. It also attaches three click
 * handlers. The card reports the item and its position to the callback given to the adapter, share
 * passes the first extra's share URL to ImageCache, and shop opens the first extra's shop URL in a
 * custom tab.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.ui.range;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.ui.SingletonHolder;
import com.bravimex.www.essentialsbyartistry.essentials.view.browser.CustomTabsLauncher;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetExtraModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PowerOfResetRangeAdapter extends RecyclerView.Adapter<PowerOfResetRangeAdapter.RangeViewHolder> {
    /**
     * The list passed to the constructor, read directly by getItemCount and onBindViewHolder; its
     * size bounds the positions bindRange receives.
     */
    private List<? extends PowerOfResetSectionItemModel> items;
    private final Function2<PowerOfResetSectionItemModel, Integer, Unit> onRangeClick;
    /**
     * Passed unchanged to ImageCache.loadImage for each item.
     */
    private final boolean shouldCrop;

    public static final class RangeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the item and position from the bind that created it, so a recycled holder's card
         * reports the item it was last bound to.
         */
        static final class RangeCardClickListener implements View.OnClickListener {
            final Function2 rangeClickCallback;
            final PowerOfResetSectionItemModel range;
            final int position;

            RangeCardClickListener(Function2 rangeClickCallback, PowerOfResetSectionItemModel range, int position) {
                this.rangeClickCallback = rangeClickCallback;
                this.range = range;
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                // The position is boxed because the callback is a raw Function2 taking objects.
                this.rangeClickCallback.invoke(this.range, Integer.valueOf(this.position));
            }
        }

        public RangeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        public final void bindRange(PowerOfResetSectionItemModel range, int position, Function2<? super PowerOfResetSectionItemModel, ? super Integer, Unit> rangeClickCallback, boolean shouldCrop) {
            Intrinsics.checkParameterIsNotNull(range, "range");
            Intrinsics.checkParameterIsNotNull(rangeClickCallback, "rangeClickCallback");
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            ImageView imageView = (ImageView) view.findViewById(ViewIds.rangeImageView);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.rangeImageView");
            // bringToFront keeps the image drawn above the card, and so does an image elevation of
            // 17 against the card's 16 on Lollipop and later. View.setElevation is only available
            // from API 21, hence the version check.
            imageView.bringToFront();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setElevation(17.0f);
                CardView cardView = (CardView) view.findViewById(ViewIds.rangeCardView);
                Intrinsics.checkExpressionValueIsNotNull(cardView, "itemView.rangeCardView");
                cardView.setCardElevation(16.0f);
            }
            TextView titleTextView = (TextView) view.findViewById(ViewIds.rangeTitleTextView);
            Intrinsics.checkExpressionValueIsNotNull(titleTextView, "itemView.rangeTitleTextView");
            HtmlViewKt.setHtmlText(titleTextView, range.getTitle());
            TextView descriptionTextView = (TextView) view.findViewById(ViewIds.rangeDescTextView);
            Intrinsics.checkExpressionValueIsNotNull(descriptionTextView, "itemView.rangeDescTextView");
            HtmlViewKt.setHtmlText(descriptionTextView, range.getDescription());
            String imageUrl = range.getImageUrl();
            if (imageUrl != null) {
                SingletonHolder singletonHolder = ImageCache.companion;
                Context context = view.getContext();
                // The view's context is needed to get the ImageCache singleton; a null context
                // throws NullPointerException instead of loading.
                if (context != null) {
                    ImageCache imageCache = (ImageCache) singletonHolder.getInstance(context);
                    imageCache.loadImage(shouldCrop, imageUrl, imageView);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            ((CardView) view.findViewById(ViewIds.rangeCardView)).setOnClickListener(new RangeCardClickListener(rangeClickCallback, range, position));
            ((AppCompatButton) view.findViewById(ViewIds.shareButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only the first extra is used. With no extras the tap does nothing, and an
                    // extra with a null share URL throws NullPointerException.
                    PowerOfResetExtraModel extraModel = (PowerOfResetExtraModel) CollectionsKt.firstOrNull(range.getExtra());
                    if (extraModel != null) {
                        SingletonHolder singletonHolder = ImageCache.companion;
                        Context context = RangeViewHolder.this.itemView.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                        ImageCache imageCache = (ImageCache) singletonHolder.getInstance(context);
                        String shareUrl = extraModel.getShareUrl();
                        if (shareUrl != null) {
                            imageCache.shareImage(shareUrl, context);
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            });
            ((AppCompatButton) view.findViewById(ViewIds.shopButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same first-extra rule as sharing, and a null shop URL also throws. The URL
                    // is passed with the reset theme's primary-dark and accent colour resources
                    // and CustomTabsIntent's dark scheme constant.
                    PowerOfResetExtraModel extraModel = (PowerOfResetExtraModel) CollectionsKt.firstOrNull(range.getExtra());
                    if (extraModel != null) {
                        Context context = RangeViewHolder.this.itemView.getContext();
                        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                        CustomTabsLauncher launcher = new CustomTabsLauncher(context);
                        String shopUrl = extraModel.getShopUrl();
                        if (shopUrl != null) {
                            launcher.launchUrl(shopUrl, R.color.colorPowerOfResetPrimaryDark, R.color.colorPowerOfResetAccent, CustomTabsIntent.COLOR_SCHEME_DARK);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
            });
        }
    }

    /**
     * The callback is narrowed by cast from the wildcard type to the exact Function2 the field
     * holds. It is only ever invoked with a section item and an Integer.
     */
    public PowerOfResetRangeAdapter(List<? extends PowerOfResetSectionItemModel> powerOfResetSectionItemModels, boolean shouldCrop, Function2<? super PowerOfResetSectionItemModel, ? super Integer, Unit> rangeClickCallback) {
        Intrinsics.checkParameterIsNotNull(powerOfResetSectionItemModels, "powerOfResetSectionItemModels");
        Intrinsics.checkParameterIsNotNull(rangeClickCallback, "rangeClickCallback");
        this.items = powerOfResetSectionItemModels;
        this.shouldCrop = shouldCrop;
        this.onRangeClick = (Function2<PowerOfResetSectionItemModel, Integer, Unit>) rangeClickCallback;
    }

    @Override
    public void onBindViewHolder(RangeViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The RecyclerView only binds positions below getItemCount, so this lookup stays within
        // the list.
        holder.bindRange((PowerOfResetSectionItemModel) this.items.get(position), position, this.onRangeClick, this.shouldCrop);
    }

    @Override
    public RangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the item view itself. The parent
        // is still passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_of_reset_range, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026           parent, false)");
        return new RangeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
