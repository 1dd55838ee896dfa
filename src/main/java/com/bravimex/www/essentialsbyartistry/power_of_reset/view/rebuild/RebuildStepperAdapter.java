/*
 * Shows a row of numbered step markers for the rebuild sections and highlights the marker at the
 * selected index. Each bind sets the marker's number, its background and a click listener that
 * hands the item and position to the callback. setSelectedIndex changes the selection after
 * creation and rebinds every row, so the old highlight is cleared and the new one drawn.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RebuildStepperAdapter extends RecyclerView.Adapter<RebuildStepperAdapter.StepperViewHolder> {
    private List items;
    /**
     * Position of the highlighted marker. A value outside 0 to size-1, such as -1, leaves every
     * marker unhighlighted.
     */
    private int selectedIndex;
    /**
     * Receives the tapped step's item and position.
     */
    private final Function2 clickCallback;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(StepperViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Every bind reads the current selectedIndex, which is how a rebind picks up a new
        // selection.
        holder.bind((PowerOfResetSectionItemModel) this.items.get(position), position, this.clickCallback, this.selectedIndex);
    }

    @Override
    public StepperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflated with the parent for layout params but left for the RecyclerView to attach.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_of_reset_rebuild_stepper, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "LayoutInflater.from(pare\u2026           parent, false)");
        return new StepperViewHolder(itemView);
    }

    /**
     * Signals a full data change, so every visible row is rebound and both the old and the new
     * marker get their backgrounds updated.
     */
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        super.notifyDataSetChanged();
    }

    public RebuildStepperAdapter(List powerOfResetRebuildItemModels, int selectedIndex, Function2<? super PowerOfResetSectionItemModel, ? super Integer, Unit> rebuildStepperClickCallback) {
        super();
        Intrinsics.checkParameterIsNotNull(powerOfResetRebuildItemModels, "powerOfResetRebuildItemModels");
        Intrinsics.checkParameterIsNotNull(rebuildStepperClickCallback, "rebuildStepperClickCallback");
        this.items = powerOfResetRebuildItemModels;
        this.selectedIndex = selectedIndex;
        this.clickCallback = rebuildStepperClickCallback;
    }

    public static final class StepperViewHolder extends RecyclerView.ViewHolder {
        public StepperViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        /**
         * Finds child views by id on each call and sets every bound property, so a recycled row
         * never keeps the number, highlight or listener of its earlier item.
         */
        public final void bind(PowerOfResetSectionItemModel rebuild, int position, Function2 rebuildStepperClickCallback, int selectedIndex) {
            Intrinsics.checkParameterIsNotNull(rebuild, "rebuild");
            Intrinsics.checkParameterIsNotNull(rebuildStepperClickCallback, "rebuildStepperClickCallback");
            Intrinsics.checkExpressionValueIsNotNull(this.itemView, "itemView");
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.powerOfResetStepperTextView);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.powerOfResetStepperTextView");
            // Labels are one-based: position 0 shows "1" and position 4 shows "5".
            textView.setText(String.valueOf(position + 1));
            // Only the row whose position equals selectedIndex gets the step background drawable.
            if (selectedIndex == position) {
                Intrinsics.checkExpressionValueIsNotNull(this.itemView, "itemView");
                ((ConstraintLayout) this.itemView.findViewById(ViewIds.powerOfResetStepperLayout)).setBackgroundResource(R.drawable.ic_powerofreset_step_background);
            } else {
                // The background is cleared explicitly because a recycled row may still carry the
                // highlight drawable from when it was selected.
                Intrinsics.checkExpressionValueIsNotNull(this.itemView, "itemView");
                ConstraintLayout constraintLayout = (ConstraintLayout) this.itemView.findViewById(ViewIds.powerOfResetStepperLayout);
                Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "itemView.powerOfResetStepperLayout");
                constraintLayout.setBackground(null);
            }

            // A new listener is created on each bind and carries this row's item and position.
            Intrinsics.checkExpressionValueIsNotNull(this.itemView, "itemView");
            ((ConstraintLayout) this.itemView.findViewById(ViewIds.powerOfResetStepperLayout)).setOnClickListener(new StepperClickListener(rebuildStepperClickCallback, rebuild, position));
        }
    }
}
