/*
 * Shows the pillar items as a list, one row per SkinNutritionBasedModel, each with a title, a
 * description rendered as HTML and an optional background image. The connectivity flag is fixed
 * when the adapter is built and passed to ImageCache on every bind; a change in connectivity is
 * only seen by a new adapter. The holder looks its views up from itemView on each bind.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SkinNutritionBasedModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Adapter for Skin Nutrition's pillars of nutrition items
 */
public final class PillarAdapter extends RecyclerView.Adapter<PillarAdapter.PillarViewHolder> {

    /**
     * Captured once in the constructor; binds always use this value, not the current network
     * state.
     */
    private final boolean isNetworkConnected;
    /**
     * Kept as passed in, so the row count tracks its size when the list asks.
     */
    private List<SkinNutritionBasedModel> pillars;

    public PillarAdapter(boolean isNetworkConnected, List<SkinNutritionBasedModel> pillars) {
        Intrinsics.checkParameterIsNotNull(pillars, "pillars");
        this.isNetworkConnected = isNetworkConnected;
        this.pillars = pillars;
    }

    public final boolean isNetworkConnected() {
        return this.isNetworkConnected;
    }

    @Override
    public void onBindViewHolder(PillarViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // position is assumed to be below getItemCount(); otherwise get throws.
        holder.bindPillar(pillars.get(position));
    }

    @Override
    public PillarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The row is inflated with attachToRoot false so RecyclerView can attach it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_skin_nutrition_pillar, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026           parent, false)");
        return new PillarViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return pillars.size();
    }

    public final class PillarViewHolder extends RecyclerView.ViewHolder {
        public PillarViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        /**
         * Title and description are always set, and the image only when a URL exists. A recycled
         * row whose new item has no URL keeps the image it showed before.
         */
        public final void bindPillar(SkinNutritionBasedModel pillarItem) {
            Intrinsics.checkParameterIsNotNull(pillarItem, "pillarItem");
            TextView titleTextView = (TextView) itemView.findViewById(ViewIds.skinNutritionPillarItemTitleTextView);
            Intrinsics.checkExpressionValueIsNotNull(titleTextView, "itemView.skinNutritionPillarItemTitleTextView");
            // The title is plain text, while the description below goes through the HTML helper.
            titleTextView.setText(pillarItem.getTitle());

            TextView descTextView = (TextView) itemView.findViewById(ViewIds.skinNutritionPillarItemDescTextView);
            Intrinsics.checkExpressionValueIsNotNull(descTextView, "itemView.skinNutritionPillarItemDescTextView");
            HtmlViewKt.setHtmlText(descTextView, pillarItem.getDescription());

            String backgroundUrl = pillarItem.getBackgroundImageUrl();
            // ImageCache is obtained for the row's context and loads the URL into the background
            // ImageView, given the adapter's stored connectivity flag.
            if (backgroundUrl != null) {
                ((ImageCache) ImageCache.companion.getInstance(itemView.getContext()))
                        .loadImage(isNetworkConnected(), backgroundUrl, (ImageView) itemView.findViewById(ViewIds.skinNutritionPillarItemBackgroundImageView));
            }
        }
    }

}
