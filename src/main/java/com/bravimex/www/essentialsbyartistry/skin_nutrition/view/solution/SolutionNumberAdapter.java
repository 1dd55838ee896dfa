/*
 * RecyclerView adapter for a row of numbered buttons, one per step, labelled from 1 upward. One
 * position at a time is marked as selected by showing a circular image behind its number. Tapping
 * a button only reports that button's index to the callback given at construction; the highlight
 * moves only when setSelectedPosition is called, which rebinds the old row and the new row.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.view.solution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.Step;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SolutionNumberAdapter extends RecyclerView.Adapter<SolutionNumberAdapter.NumberViewHolder> {
    /**
     * Invoked with the zero-based index of the tapped button.
     */
    private final Function1<Integer, Unit> itemClickCallback;
    /**
     * Starts at 0, so the first button is highlighted until setSelectedPosition changes it.
     */
    private int selectedPosition;
    private List<Step> steps;

    public final class NumberViewHolder extends RecyclerView.ViewHolder {
        public NumberViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
        }

        /**
         * Sets the label, the highlight and a new click listener on every bind, so a recycled
         * holder reports its current position when tapped.
         */
        public final void bind(int position, Function1<? super Integer, Unit> solutionItemCallback) {
            Intrinsics.checkParameterIsNotNull(solutionItemCallback, "solutionItemCallback");
            TextView textView = itemView.findViewById(ViewIds.skinNutritionSolutionNoTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.skinNutritionSolutionNoTextView");
            // Labels are one-based: position 0 shows "1" and position 4 shows "5".
            textView.setText(String.valueOf(position + 1));
            // Both branches set the visibility because holders are recycled; without the else
            // branch, a view last shown as selected would keep its highlight at a new position.
            boolean selected = SolutionNumberAdapter.this.getSelectedPosition() == position;
            if (selected) {
                ImageView imageView = itemView.findViewById(ViewIds.skinNutritionSolutionCircularImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.skinNutritionSolutionCircularImageView");
                imageView.setVisibility(View.VISIBLE);
            } else {
                ImageView imageView = itemView.findViewById(ViewIds.skinNutritionSolutionCircularImageView);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.skinNutritionSolutionCircularImageView");
                // INVISIBLE hides the mark but keeps its space, so the label does not shift.
                imageView.setVisibility(View.INVISIBLE);
            }
            ((ConstraintLayout) itemView.findViewById(ViewIds.skinNutritionSolutionFooterButtonLayout)).setOnClickListener(clickedView -> solutionItemCallback.invoke(position));
        }
    }

    public SolutionNumberAdapter(Context context, boolean isNetworkConnected, List<Step> steps, Function1<? super Integer, Unit> solutionItemCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(steps, "steps");
        Intrinsics.checkParameterIsNotNull(solutionItemCallback, "solutionItemCallback");
        this.steps = steps;
        // The cast narrows the wildcard type; a function that accepts any supertype of Integer
        // also accepts an Integer.
        this.itemClickCallback = (Function1<Integer, Unit>) solutionItemCallback;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public void onBindViewHolder(NumberViewHolder numberViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(numberViewHolder, "holder");
        // Every row receives the same callback instance.
        numberViewHolder.bind(position, this.itemClickCallback);
    }

    @Override
    public NumberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_skin_nutrition_slution_footer_button, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026           parent, false)");
        return new NumberViewHolder(inflate);
    }

    public final void setSelectedPosition(int selectedPosition) {
        // Both the old row and the new row are rebound: moving from 0 to 2 redraws row 0 without
        // its mark and row 2 with it. Passing the current position notifies the same row twice,
        // which only rebinds it.
        int previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return this.steps.size();
    }
}
