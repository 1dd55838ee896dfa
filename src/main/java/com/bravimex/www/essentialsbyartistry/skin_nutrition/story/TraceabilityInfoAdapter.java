/*
 * Shows a list of description strings, one row each, rendered as HTML into the row's description
 * TextView. onCreateViewHolder inflates a row, and onBindViewHolder passes the description at that
 * position to the holder.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.story;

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

/**
 * Adapter for showing the traceability info descriptions of a story in a list
 */
public final class TraceabilityInfoAdapter extends RecyclerView.Adapter<TraceabilityInfoAdapter.TraceabilityInfoViewHolder> {
    /**
     * The list passed in is kept as given, so the row count follows its size at the time of each
     * call.
     */
    private List<String> descriptions;

    public TraceabilityInfoAdapter(boolean isNetworkConnected, List<String> descriptions) {
        super();
        // A null list throws here instead of when the list first tries to count rows.
        Intrinsics.checkParameterIsNotNull(descriptions, "descriptions");
        this.descriptions = descriptions;
    }

    @Override
    public void onBindViewHolder(TraceabilityInfoViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Each bind looks the view up again, since the holder stores no view reference.
        holder.bindDescription(descriptions.get(position));
    }

    @Override
    public TraceabilityInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The row is inflated with attachToRoot false; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_skin_nutrition_story_traceability_info, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026           parent, false)");
        return new TraceabilityInfoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return descriptions.size();
    }

    public final class TraceabilityInfoViewHolder extends RecyclerView.ViewHolder {
        public TraceabilityInfoViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        public final void bindDescription(String description) {
            // A null description throws here, so the list must hold no null entries.
            Intrinsics.checkParameterIsNotNull(description, "description");
            TextView textView = (TextView) itemView.findViewById(ViewIds.skinNutritionTraceabilityInfoDescTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.skinNutritionTraceabilityInfoDescTextView");
            HtmlViewKt.setHtmlText(textView, description);
        }
    }
}
