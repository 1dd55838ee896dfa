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
    public static final int animPmosncy = R.id.animPmosncy;
    public static final int animRose = R.id.animRose;
    public static final int bannerImg = R.id.bannerImg;
    public static final int bottomNav = R.id.bottomNav;
    public static final int btnNext = R.id.btnNext;
    public static final int btnPrevious = R.id.btnPrevious;
    public static final int closeFloationActionButton = R.id.closeFloationActionButton;
    public static final int drawerLayout = R.id.drawerLayout;
    public static final int fab = R.id.fab;
    public static final int heading1 = R.id.heading1;
    public static final int heading2 = R.id.heading2;
    public static final int highlightText1 = R.id.highlightText1;
    public static final int highlightText2 = R.id.highlightText2;
    public static final int icMask = R.id.icMask;
    public static final int icRose = R.id.icRose;
    public static final int imageItem1 = R.id.imageItem1;
    public static final int imageItem2 = R.id.imageItem2;
    public static final int imgProductIcon = R.id.imgProductIcon;
    public static final int imgProductJourney = R.id.imgProductJourney;
    public static final int imgProductStep = R.id.imgProductStep;
    public static final int imgProductStepHeader = R.id.imgProductStepHeader;
    public static final int imgYoutubeThumbnail = R.id.imgYoutubeThumbnail;
    public static final int index1 = R.id.index1;
    public static final int index2 = R.id.index2;
    public static final int index3 = R.id.index3;
    public static final int index4 = R.id.index4;
    public static final int indexHeading1 = R.id.indexHeading1;
    public static final int indexHeading2 = R.id.indexHeading2;
    public static final int indexHeading3 = R.id.indexHeading3;
    public static final int indexHeading4 = R.id.indexHeading4;
    public static final int indexImage2 = R.id.indexImage2;
    public static final int indexSubHeading1 = R.id.indexSubHeading1;
    public static final int indexSubHeading2 = R.id.indexSubHeading2;
    public static final int indexSubHeading3 = R.id.indexSubHeading3;
    public static final int itemOneTile = R.id.itemOneTile;
    public static final int itemTwoTitle = R.id.itemTwoTitle;
    public static final int layout = R.id.layout;
    public static final int layoutRose = R.id.layoutRose;
    public static final int linkText1 = R.id.linkText1;
    public static final int linkText2 = R.id.linkText2;
    public static final int maskLayout = R.id.maskLayout;
    public static final int navigationView = R.id.navigationView;
    public static final int productBubbleView = R.id.productBubbleView;
    public static final int productCardView = R.id.productCardView;
    public static final int productContainerLayout = R.id.productContainerLayout;
    public static final int productDetailTextView = R.id.productDetailTextView;
    public static final int productDetailViewPager = R.id.productDetailViewPager;
    public static final int productExtraView1 = R.id.productExtraView1;
    public static final int productImageView = R.id.productImageView;
    public static final int productInfo = R.id.productInfo;
    public static final int productRecyclerView = R.id.productRecyclerView;
    public static final int productSwipeInfoTextView = R.id.productSwipeInfoTextView;
    public static final int productTextView = R.id.productTextView;
    public static final int productTitleTextView = R.id.productTitleTextView;
    public static final int product_skin_type_1_benefits = R.id.product_skin_type_1_benefits;
    public static final int product_skin_type_2_benefits = R.id.product_skin_type_2_benefits;
    public static final int product_statistics_table = R.id.product_statistics_table;
    public static final int radial_gradient_bottom = R.id.radial_gradient_bottom;
    public static final int radial_gradient_top = R.id.radial_gradient_top;
    public static final int rcvYoutubeList = R.id.rcvYoutubeList;
    public static final int rcv_menus = R.id.rcv_menus;
    public static final int roseLayout = R.id.roseLayout;
    public static final int subHeading1 = R.id.subHeading1;
    public static final int subHeading2 = R.id.subHeading2;
    public static final int svMask = R.id.svMask;
    public static final int textDescription = R.id.textDescription;
    public static final int textHeading = R.id.textHeading;
    public static final int textHeading1 = R.id.textHeading1;
    public static final int textItem1 = R.id.textItem1;
    public static final int textItem2 = R.id.textItem2;
    public static final int toolbar = R.id.toolbar;
    public static final int tvContent = R.id.tvContent;
    public static final int tvPrivacy = R.id.tvPrivacy;
    public static final int tvProductDetail = R.id.tvProductDetail;
    public static final int tvProductStepDesc = R.id.tvProductStepDesc;
    public static final int tvTermOfUse = R.id.tvTermOfUse;
    public static final int tvVideoDesc = R.id.tvVideoDesc;
    public static final int tvVideoTitle = R.id.tvVideoTitle;
    public static final int tvYoutubeDesc = R.id.tvYoutubeDesc;
    public static final int tvYoutubeTitle = R.id.tvYoutubeTitle;
    public static final int vpContent = R.id.vpContent;
    public static final int vpStaticContent = R.id.vpStaticContent;
    public static final int youTubePlayerView = R.id.youTubePlayerView;
    public static final int youtubePlayer = R.id.youtubePlayer;

    // Camera

    // Power of Reset

    // Skin Nutrition
}
