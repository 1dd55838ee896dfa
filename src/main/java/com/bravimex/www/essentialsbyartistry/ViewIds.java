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
    public static final int imageSlider = R.id.imageSlider;
    public static final int imgSignature = R.id.imgSignature;
    public static final int imgEssentials = R.id.imgEssentials;
    public static final int imgPowerOfReset = R.id.imgPowerOfReset;
    public static final int imgSkinNutrition = R.id.imgSkinNutrition;
    public static final int imgLoading = R.id.imgLoading;
    public static final int landingLoaderLayout = R.id.landingLoaderLayout;

    // Signature

    // Essentials

    // Camera

    // Power of Reset

    // Skin Nutrition
}
