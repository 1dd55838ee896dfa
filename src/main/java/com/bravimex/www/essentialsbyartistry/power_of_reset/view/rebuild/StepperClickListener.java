/*
 * Click listener for a step marker that passes the model and position fixed at construction to the
 * callback, ignoring the clicked view.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.rebuild;

import android.view.View;

import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.jvm.functions.Function2;

final class StepperClickListener implements View.OnClickListener {
    final Function2 clickCallback;
    final PowerOfResetSectionItemModel model;
    final int position;

    StepperClickListener(Function2 clickCallback, PowerOfResetSectionItemModel model, int position) {
        this.clickCallback = clickCallback;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The callback's result is discarded, and the position is boxed to an Integer for the
        // call.
        this.clickCallback.invoke(this.model, this.position);
    }
}
