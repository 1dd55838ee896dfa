/*
 * RecyclerView adapter that shows a list of description strings, one row each, and passes each
 * string to setHtmlText on the row's text view. Rows are inflated from the traceability info item
 * layout. Both the row count and the row content come straight from the list passed to the
 * constructor.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.ui.HtmlViewKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProductDescriptionAdapter extends RecyclerView.Adapter<ProductDescriptionAdapter.DescriptionViewHolder> {
    /**
     * This is the same list that was given to the constructor, and the row count follows its size,
     * so any change to the list needs a notify call on this adapter before it appears.
     */
    private List<String> descriptions;

    public final class DescriptionViewHolder extends RecyclerView.ViewHolder {
        public DescriptionViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
        }

        public final void bind(int position, String productDescription) {
            Intrinsics.checkParameterIsNotNull(productDescription, "productDescription");
            // The lookup runs on every bind instead of being stored in the holder, so a recycled
            // row writes into the text view of its own item view.
            TextView textView = itemView.findViewById(ViewIds.skinNutritionTraceabilityInfoDescTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.skinNutritionTraceabilityInfoDescTextView");
            HtmlViewKt.setHtmlText(textView, productDescription);
        }
    }

    public ProductDescriptionAdapter(boolean isNetworkConnected, List<String> productDescriptions) {
        Intrinsics.checkParameterIsNotNull(productDescriptions, "productDescriptions");
        this.descriptions = productDescriptions;
    }

    @Override
    public void onBindViewHolder(DescriptionViewHolder descriptionViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(descriptionViewHolder, "holder");
        // Position indexes the list directly; RecyclerView only asks for positions below
        // getItemCount, so the index stays in range as long as the list is not changed without a
        // notify call.
        descriptionViewHolder.bind(position, (String) this.descriptions.get(position));
    }

    @Override
    public DescriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin_nutrition_story_traceability_info, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026           parent, false)");
        return new DescriptionViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.descriptions.size();
    }
}
