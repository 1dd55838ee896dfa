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
    public static final int btnCapture = R.id.btnCapture;
    public static final int btnClose = R.id.btnClose;
    public static final int btnDelete = R.id.btnDelete;
    public static final int btnSwitchCamera = R.id.btnSwitchCamera;
    public static final int camera29 = R.id.camera29;
    public static final int edtStickerText = R.id.edtStickerText;
    public static final int imgCameraCancel = R.id.imgCameraCancel;
    public static final int imgCameraEdit = R.id.imgCameraEdit;
    public static final int imgCameraSave = R.id.imgCameraSave;
    public static final int imgCameraShare = R.id.imgCameraShare;
    public static final int imgStickerPhoto = R.id.imgStickerPhoto;
    public static final int llTextStyle = R.id.llTextStyle;
    public static final int rcvColors = R.id.rcvColors;
    public static final int rcvStickers = R.id.rcvStickers;
    public static final int stickerCamera = R.id.stickerCamera;
    public static final int tvBoldFont = R.id.tvBoldFont;
    public static final int tvCurvedFont = R.id.tvCurvedFont;
    public static final int tvDone = R.id.tvDone;
    public static final int tvNormalFont = R.id.tvNormalFont;

    // Power of Reset

    // Skin Nutrition
}
