package com.bravimex.www.essentialsbyartistry;

import com.bravimex.essentials.R;

/**
 * View ids looked up through this class, each equal to the R.id of the same name.
 */
public final class ViewIds {
    public static final int imgPager1 = R.id.imgPager1;
    public static final int imgPager2 = R.id.imgPager2;
    public static final int vSeperator = R.id.vSeperator;

    // Launch flow

    // Signature

    // Essentials

    // Camera

    // Power of Reset

    // Skin Nutrition
}
