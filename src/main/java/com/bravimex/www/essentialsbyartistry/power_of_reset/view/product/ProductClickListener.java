/*
 * Click listener that reports a tapped product card by calling the callback with the product and
 * position it was created with.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.product;

import android.view.View;

import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetSectionItemModel;

import kotlin.jvm.functions.Function2;

final class ProductClickListener implements View.OnClickListener {
    final Function2 clickCallback;
    final PowerOfResetSectionItemModel product;
    final int position;

    ProductClickListener(Function2 clickCallback, PowerOfResetSectionItemModel product, int position) {
        this.clickCallback = clickCallback;
        this.product = product;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The position is boxed to Integer because the raw Function2 takes objects; the callback's
        // return value is ignored.
        this.clickCallback.invoke(this.product, Integer.valueOf(this.position));
    }
}
