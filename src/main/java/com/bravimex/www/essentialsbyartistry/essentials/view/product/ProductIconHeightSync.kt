package com.bravimex.www.essentialsbyartistry.essentials.view.product

import android.widget.RelativeLayout

// Gives the "did you know" panel the measured height of the product icon area
internal class ProductIconHeightSync(private val didYouKnowParent: RelativeLayout,
                                     private val productIconParent: RelativeLayout) : Runnable {

    /**
     * Must run after a layout pass. Before that, measuredHeight is still 0.
     */
    override fun run() {
        val rlParams = didYouKnowParent.layoutParams
        rlParams.height = productIconParent.measuredHeight
        // Setting the params back requests the layout that applies the height.
        didYouKnowParent.layoutParams = rlParams
    }
}
