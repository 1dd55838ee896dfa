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
    public static final int PAGE_HEADING_TEXT_VIEW = R.id.pageHeadingTextView;
    public static final int PAGE_ITEM_LAYOUT = R.id.pageItemLayout;
    public static final int PAGE_RECYCLER_VIEW = R.id.pageRecyclerView;
    public static final int PAGE_TITLE_IMAGE_VIEW = R.id.pageTitleImageView;
    public static final int SIGNATURE_PAGE_IMAGE_VIEW = R.id.signaturePageImageView;
    public static final int SIGNATURE_PAGE_TITLE_TEXT_VIEW = R.id.signaturePageTitleTextView;
    public static final int SIGNATURE_TEXT_DESCRIPTION_TEXT_VIEW = R.id.signatureTextDescriptionTextView;
    public static final int SIGNATURE_TITLE_TEXT_VIEW = R.id.signatureTitleTextView;
    public static final int TOOLBAR = R.id.toolbar;
    public static final int TV_CONTENT = R.id.tvContent;
    public static final int TV_PRIVACY = R.id.tvPrivacy;
    public static final int TV_TERM_OF_USE = R.id.tvTermOfUse;
    public static final int mixtureBaseSerumImageView = R.id.mixtureBaseSerumImageView;
    public static final int mixtureDrop1ImageView = R.id.mixtureDrop1ImageView;
    public static final int mixtureDrop2ImageView = R.id.mixtureDrop2ImageView;
    public static final int mixtureDrop3ImageView = R.id.mixtureDrop3ImageView;
    public static final int signatueRecommenderQuestionTextView = R.id.signatueRecommenderQuestionTextView;
    public static final int signatureDrawerLayout = R.id.signatureDrawerLayout;
    public static final int signatureHomeCloseVideoImageView = R.id.signatureHomeCloseVideoImageView;
    public static final int signatureHomeImageView = R.id.signatureHomeImageView;
    public static final int signatureHomeLayout = R.id.signatureHomeLayout;
    public static final int signatureHomeMainImageView = R.id.signatureHomeMainImageView;
    public static final int signatureHomeTagLineImageView = R.id.signatureHomeTagLineImageView;
    public static final int signatureHomeTextView = R.id.signatureHomeTextView;
    public static final int signatureHomeTitleImageView = R.id.signatureHomeTitleImageView;
    public static final int signatureMainViewPager = R.id.signatureMainViewPager;
    public static final int signatureMenuRecyclerView = R.id.signatureMenuRecyclerView;
    public static final int signatureMixBackgroundImageView = R.id.signatureMixBackgroundImageView;
    public static final int signatureMixButton = R.id.signatureMixButton;
    public static final int signatureMixDragAmplifierImageView = R.id.signatureMixDragAmplifierImageView;
    public static final int signatureMixDragDropAmplifierContainerLayout = R.id.signatureMixDragDropAmplifierContainerLayout;
    public static final int signatureMixDragDropAmplifierImageView = R.id.signatureMixDragDropAmplifierImageView;
    public static final int signatureMixDragDropAmplifierLayout = R.id.signatureMixDragDropAmplifierLayout;
    public static final int signatureMixDragDropAmplifierTextView = R.id.signatureMixDragDropAmplifierTextView;
    public static final int signatureMixDragDropAmplifierTitleTextView = R.id.signatureMixDragDropAmplifierTitleTextView;
    public static final int signatureMixDragDropClearLayout = R.id.signatureMixDragDropClearLayout;
    public static final int signatureMixDragDropContainerLayout = R.id.signatureMixDragDropContainerLayout;
    public static final int signatureMixDragDropInfoImageView = R.id.signatureMixDragDropInfoImageView;
    public static final int signatureMixDragDropLayout = R.id.signatureMixDragDropLayout;
    public static final int signatureMixDragDropMixLayout = R.id.signatureMixDragDropMixLayout;
    public static final int signatureMixDragDropRipple = R.id.signatureMixDragDropRipple;
    public static final int signatureMixDragDropSerum0ImageView = R.id.signatureMixDragDropSerum0ImageView;
    public static final int signatureMixDragDropSerum1ImageView = R.id.signatureMixDragDropSerum1ImageView;
    public static final int signatureMixDragDropSerum2ImageView = R.id.signatureMixDragDropSerum2ImageView;
    public static final int signatureMixDragDropSerumBackgroundImageView = R.id.signatureMixDragDropSerumBackgroundImageView;
    public static final int signatureMixDragDropTitleTextView = R.id.signatureMixDragDropTitleTextView;
    public static final int signatureMixImageView = R.id.signatureMixImageView;
    public static final int signatureMixLayout = R.id.signatureMixLayout;
    public static final int signatureMixMainImageView = R.id.signatureMixMainImageView;
    public static final int signatureMixTextView = R.id.signatureMixTextView;
    public static final int signatureMixTitleTextView = R.id.signatureMixTitleTextView;
    public static final int signatureNavigationView = R.id.signatureNavigationView;
    public static final int signaturePage0TextView = R.id.signaturePage0TextView;
    public static final int signaturePage1TextView = R.id.signaturePage1TextView;
    public static final int signaturePage2TextView = R.id.signaturePage2TextView;
    public static final int signaturePlayVideoImageView = R.id.signaturePlayVideoImageView;
    public static final int signaturePlayVideoTextView = R.id.signaturePlayVideoTextView;
    public static final int signatureProductFooterImageView = R.id.signatureProductFooterImageView;
    public static final int signatureRecommenderAgeEditText = R.id.signatureRecommenderAgeEditText;
    public static final int signatureRecommenderAmplifierDescTextView = R.id.signatureRecommenderAmplifierDescTextView;
    public static final int signatureRecommenderAmplifierItemTextView = R.id.signatureRecommenderAmplifierItemTextView;
    public static final int signatureRecommenderAnswersLayout = R.id.signatureRecommenderAnswersLayout;
    public static final int signatureRecommenderBackgroundImageView = R.id.signatureRecommenderBackgroundImageView;
    public static final int signatureRecommenderButton = R.id.signatureRecommenderButton;
    public static final int signatureRecommenderDescTextView = R.id.signatureRecommenderDescTextView;
    public static final int signatureRecommenderGenderLayout = R.id.signatureRecommenderGenderLayout;
    public static final int signatureRecommenderGenderTextView = R.id.signatureRecommenderGenderTextView;
    public static final int signatureRecommenderImageView = R.id.signatureRecommenderImageView;
    public static final int signatureRecommenderLayout = R.id.signatureRecommenderLayout;
    public static final int signatureRecommenderMainImageView = R.id.signatureRecommenderMainImageView;
    public static final int signatureRecommenderNameEditText = R.id.signatureRecommenderNameEditText;
    public static final int signatureRecommenderRatingLayoutContainer = R.id.signatureRecommenderRatingLayoutContainer;
    public static final int signatureRecommenderResultImageView = R.id.signatureRecommenderResultImageView;
    public static final int signatureRecommenderTagTextView = R.id.signatureRecommenderTagTextView;
    public static final int signatureRecommenderTextView = R.id.signatureRecommenderTextView;
    public static final int signatureRecommenderTitleTextView = R.id.signatureRecommenderTitleTextView;
    public static final int signatureSkinContentImageView = R.id.signatureSkinContentImageView;
    public static final int signatureSkinDescriptionTextView = R.id.signatureSkinDescriptionTextView;
    public static final int signatureSkinPercentage1ImageView = R.id.signatureSkinPercentage1ImageView;
    public static final int signatureSkinPercentage2ImageView = R.id.signatureSkinPercentage2ImageView;
    public static final int signatureSkinTitleImageView = R.id.signatureSkinTitleImageView;
    public static final int signatureTitleTextView = R.id.signatureTitleTextView;
    public static final int signatureVideoVidstaPlayer = R.id.signatureVideoVidstaPlayer;
    public static final int signatureYourMixtureItemContainerLayout = R.id.signatureYourMixtureItemContainerLayout;
    public static final int signatureYourMixtureItemDescTextView = R.id.signatureYourMixtureItemDescTextView;
    public static final int signatureYourMixtureItemImageView = R.id.signatureYourMixtureItemImageView;
    public static final int signatureYourMixtureItemTitleTextView = R.id.signatureYourMixtureItemTitleTextView;
    public static final int signatureYourMixtureRecyclerView = R.id.signatureYourMixtureRecyclerView;
    public static final int signatureYourMixtureTextView = R.id.signatureYourMixtureTextView;
    public static final int toolbar = R.id.toolbar;

    // Essentials

    // Camera

    // Power of Reset

    // Skin Nutrition
}
