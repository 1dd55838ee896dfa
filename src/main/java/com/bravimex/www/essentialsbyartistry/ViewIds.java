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
    public static final int aboutTitleTextView = R.id.aboutTitleTextView;
    public static final int backFloatingActionButton = R.id.backFloatingActionButton;
    public static final int backImageView = R.id.backImageView;
    public static final int closeButton = R.id.closeButton;
    public static final int closeFloationActionButton = R.id.closeFloationActionButton;
    public static final int dlPowerOfResetMainDrawer = R.id.dlPowerOfResetMainDrawer;
    public static final int homeBackgroundImageView = R.id.homeBackgroundImageView;
    public static final int homeDescriptionTextView = R.id.homeDescriptionTextView;
    public static final int homeTitleTextView = R.id.homeTitleTextView;
    public static final int howItWorkAnimationView = R.id.howItWorkAnimationView;
    public static final int ivPowerOfResetCloseMenu = R.id.ivPowerOfResetCloseMenu;
    public static final int menuImageView = R.id.menuImageView;
    public static final int powerOfResetBottomNavHomeImageView = R.id.powerOfResetBottomNavHomeImageView;
    public static final int powerOfResetBottomNavHomeLayout = R.id.powerOfResetBottomNavHomeLayout;
    public static final int powerOfResetBottomNavHomeTextView = R.id.powerOfResetBottomNavHomeTextView;
    public static final int powerOfResetBottomNavProductImageView = R.id.powerOfResetBottomNavProductImageView;
    public static final int powerOfResetBottomNavProductLayout = R.id.powerOfResetBottomNavProductLayout;
    public static final int powerOfResetBottomNavProductTextView = R.id.powerOfResetBottomNavProductTextView;
    public static final int powerOfResetBottomNavProgressImageView = R.id.powerOfResetBottomNavProgressImageView;
    public static final int powerOfResetBottomNavProgressLayout = R.id.powerOfResetBottomNavProgressLayout;
    public static final int powerOfResetBottomNavProgressTextView = R.id.powerOfResetBottomNavProgressTextView;
    public static final int powerOfResetBottomNavRangeImageView = R.id.powerOfResetBottomNavRangeImageView;
    public static final int powerOfResetBottomNavRangeLayout = R.id.powerOfResetBottomNavRangeLayout;
    public static final int powerOfResetBottomNavRangeTextView = R.id.powerOfResetBottomNavRangeTextView;
    public static final int powerOfResetBottomNavRebuildImageView = R.id.powerOfResetBottomNavRebuildImageView;
    public static final int powerOfResetBottomNavRebuildLayout = R.id.powerOfResetBottomNavRebuildLayout;
    public static final int powerOfResetBottomNavRebuildTextView = R.id.powerOfResetBottomNavRebuildTextView;
    public static final int powerOfResetMainViewPager = R.id.powerOfResetMainViewPager;
    public static final int powerOfResetMenuRecyclerView = R.id.powerOfResetMenuRecyclerView;
    public static final int powerOfResetStepperLayout = R.id.powerOfResetStepperLayout;
    public static final int powerOfResetStepperTextView = R.id.powerOfResetStepperTextView;
    public static final int productCardView = R.id.productCardView;
    public static final int productDetailViewPager = R.id.productDetailViewPager;
    public static final int productImageView = R.id.productImageView;
    public static final int productTitleTextView = R.id.productTitleTextView;
    public static final int rangeCardView = R.id.rangeCardView;
    public static final int rangeDescTextView = R.id.rangeDescTextView;
    public static final int rangeImageView = R.id.rangeImageView;
    public static final int rangeRecyclerView = R.id.rangeRecyclerView;
    public static final int rangeSubTitleTextView = R.id.rangeSubTitleTextView;
    public static final int rangeTitleTextView = R.id.rangeTitleTextView;
    public static final int rebuildCardView = R.id.rebuildCardView;
    public static final int rebuildContentImageView = R.id.rebuildContentImageView;
    public static final int rebuildHeadingTextView = R.id.rebuildHeadingTextView;
    public static final int rebuildImageView = R.id.rebuildImageView;
    public static final int rebuildItemDescriptionTextView = R.id.rebuildItemDescriptionTextView;
    public static final int rebuildItemImageView = R.id.rebuildItemImageView;
    public static final int rebuildRecyclerView = R.id.rebuildRecyclerView;
    public static final int rebuildSectionExtraTextView = R.id.rebuildSectionExtraTextView;
    public static final int rebuildSectionHeadingTextView = R.id.rebuildSectionHeadingTextView;
    public static final int rebuildSectionHOWDetailWebview = R.id.rebuildSectionHOWDetailWebview;
    public static final int rebuildSectionHOWFooterTextView = R.id.rebuildSectionHOWFooterTextView;
    public static final int rebuildSectionHOWStepperRecyclerView = R.id.rebuildSectionHOWStepperRecyclerView;
    public static final int rebuildSectionHOWTitleTextView = R.id.rebuildSectionHOWTitleTextView;
    public static final int rebuildSectionHOWViewPager = R.id.rebuildSectionHOWViewPager;
    public static final int rebuildSectionImageView = R.id.rebuildSectionImageView;
    public static final int rebuildSectionItemRecyclerView = R.id.rebuildSectionItemRecyclerView;
    public static final int rebuildSectionSwipeTextView = R.id.rebuildSectionSwipeTextView;
    public static final int rebuildSectionTitleTextView = R.id.rebuildSectionTitleTextView;
    public static final int rebuildTitleTextView = R.id.rebuildTitleTextView;
    public static final int rebuildViewPager = R.id.rebuildViewPager;
    public static final int shareButton = R.id.shareButton;
    public static final int shopButton = R.id.shopButton;
    public static final int tvContent = R.id.tvContent;
    public static final int tvPrivacy = R.id.tvPrivacy;
    public static final int tvTermOfUse = R.id.tvTermOfUse;
    public static final int youTubePlayerView = R.id.youTubePlayerView;

    // Skin Nutrition
}
