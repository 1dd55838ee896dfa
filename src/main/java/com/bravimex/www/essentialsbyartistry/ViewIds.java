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
    public static final int imgYoutubeThumbnail = R.id.imgYoutubeThumbnail;
    public static final int tvYoutubeDesc = R.id.tvYoutubeDesc;
    public static final int tvYoutubeTitle = R.id.tvYoutubeTitle;
    public static final int youtubePlayer = R.id.youtubePlayer;

    // Camera

    // Power of Reset

    // Skin Nutrition
    public static final int skinNutriotionSolutionBackgroundImageView = R.id.skinNutriotionSolutionBackgroundImageView;
    public static final int skinNutritionBottomNavHomeImageView = R.id.skinNutritionBottomNavHomeImageView;
    public static final int skinNutritionBottomNavHomeLayout = R.id.skinNutritionBottomNavHomeLayout;
    public static final int skinNutritionBottomNavHomeTextView = R.id.skinNutritionBottomNavHomeTextView;
    public static final int skinNutritionBottomNavSolutionImageView = R.id.skinNutritionBottomNavSolutionImageView;
    public static final int skinNutritionBottomNavSolutionLayout = R.id.skinNutritionBottomNavSolutionLayout;
    public static final int skinNutritionBottomNavSolutionTextView = R.id.skinNutritionBottomNavSolutionTextView;
    public static final int skinNutritionBottomNavStoryImageView = R.id.skinNutritionBottomNavStoryImageView;
    public static final int skinNutritionBottomNavStoryLayout = R.id.skinNutritionBottomNavStoryLayout;
    public static final int skinNutritionBottomNavStoryTextView = R.id.skinNutritionBottomNavStoryTextView;
    public static final int skinNutritionBottomNavVideoImageView = R.id.skinNutritionBottomNavVideoImageView;
    public static final int skinNutritionBottomNavVideoLayout = R.id.skinNutritionBottomNavVideoLayout;
    public static final int skinNutritionBottomNavVideoTextView = R.id.skinNutritionBottomNavVideoTextView;
    public static final int skinNutritionCleanBeautyHeaderImageView = R.id.skinNutritionCleanBeautyHeaderImageView;
    public static final int skinNutritionCleanBeautyHeaderTextView = R.id.skinNutritionCleanBeautyHeaderTextView;
    public static final int skinNutritionCleanBeautyHeadingTextView = R.id.skinNutritionCleanBeautyHeadingTextView;
    public static final int skinNutritionCleanBeautyImageView1 = R.id.skinNutritionCleanBeautyImageView1;
    public static final int skinNutritionCleanBeautyImageView2 = R.id.skinNutritionCleanBeautyImageView2;
    public static final int skinNutritionCleanBeautyImageView3 = R.id.skinNutritionCleanBeautyImageView3;
    public static final int skinNutritionCleanBeautyImageView4 = R.id.skinNutritionCleanBeautyImageView4;
    public static final int skinNutritionCleanBeautyImageView5 = R.id.skinNutritionCleanBeautyImageView5;
    public static final int skinNutritionCleanBeautyImageView6 = R.id.skinNutritionCleanBeautyImageView6;
    public static final int skinNutritionHome1ImageView = R.id.skinNutritionHome1ImageView;
    public static final int skinNutritionHome2ImageView = R.id.skinNutritionHome2ImageView;
    public static final int skinNutritionHome3ImageView = R.id.skinNutritionHome3ImageView;
    public static final int skinNutritionHomeArrowAnimationView = R.id.skinNutritionHomeArrowAnimationView;
    public static final int skinNutritionHomeBackgroundImageView = R.id.skinNutritionHomeBackgroundImageView;
    public static final int skinNutritionHomeDescTextView = R.id.skinNutritionHomeDescTextView;
    public static final int skinNutritionHomeExoPlayerView = R.id.skinNutritionHomeExoPlayerView;
    public static final int skinNutritionHomeHeadingTextView = R.id.skinNutritionHomeHeadingTextView;
    public static final int skinNutritionHomePillarsTitleTextView = R.id.skinNutritionHomePillarsTitleTextView;
    public static final int skinNutritionHomePlayButton = R.id.skinNutritionHomePlayButton;
    public static final int skinNutritionHomeRecyclerView = R.id.skinNutritionHomeRecyclerView;
    public static final int skinNutritionHomeTextView = R.id.skinNutritionHomeTextView;
    public static final int skinNutritionMainViewPager = R.id.skinNutritionMainViewPager;
    public static final int skinNutritionMenuRecyclerView = R.id.skinNutritionMenuRecyclerView;
    public static final int skinNutritionPillarItemBackgroundImageView = R.id.skinNutritionPillarItemBackgroundImageView;
    public static final int skinNutritionPillarItemDescTextView = R.id.skinNutritionPillarItemDescTextView;
    public static final int skinNutritionPillarItemTitleTextView = R.id.skinNutritionPillarItemTitleTextView;
    public static final int skinNutritionRequirementAnimationView = R.id.skinNutritionRequirementAnimationView;
    public static final int skinNutritionRequirementHeaderImageView = R.id.skinNutritionRequirementHeaderImageView;
    public static final int skinNutritionRequirementHeadingTextView = R.id.skinNutritionRequirementHeadingTextView;
    public static final int skinNutritionRequirementTitleTextView = R.id.skinNutritionRequirementTitleTextView;
    public static final int skinNutritionSolutionButtonRecyclerView = R.id.skinNutritionSolutionButtonRecyclerView;
    public static final int skinNutritionSolutionCircularImageView = R.id.skinNutritionSolutionCircularImageView;
    public static final int skinNutritionSolutionCloseFloatingActionButton = R.id.skinNutritionSolutionCloseFloatingActionButton;
    public static final int skinNutritionSolutionDetailViewPager = R.id.skinNutritionSolutionDetailViewPager;
    public static final int skinNutritionSolutionFooterButtonLayout = R.id.skinNutritionSolutionFooterButtonLayout;
    public static final int skinNutritionSolutionHowToUseAnimationView = R.id.skinNutritionSolutionHowToUseAnimationView;
    public static final int skinNutritionSolutionHowToUseDescTextView = R.id.skinNutritionSolutionHowToUseDescTextView;
    public static final int skinNutritionSolutionHowToUseHeaderImageView = R.id.skinNutritionSolutionHowToUseHeaderImageView;
    public static final int skinNutritionSolutionHowToUseSubTitleTextView = R.id.skinNutritionSolutionHowToUseSubTitleTextView;
    public static final int skinNutritionSolutionHowToUseSwipeInfoTextView = R.id.skinNutritionSolutionHowToUseSwipeInfoTextView;
    public static final int skinNutritionSolutionHowToUseTitleTextView = R.id.skinNutritionSolutionHowToUseTitleTextView;
    public static final int skinNutritionSolutionHowToUseViewInfoButton = R.id.skinNutritionSolutionHowToUseViewInfoButton;
    public static final int skinNutritionSolutionNoTextView = R.id.skinNutritionSolutionNoTextView;
    public static final int skinNutritionSolutionProductImageView = R.id.skinNutritionSolutionProductImageView;
    public static final int skinNutritionSolutionViewInfoBackgroundImageView = R.id.skinNutritionSolutionViewInfoBackgroundImageView;
    public static final int skinNutritionSolutionViewInfoCloseFloatingActionButton = R.id.skinNutritionSolutionViewInfoCloseFloatingActionButton;
    public static final int skinNutritionSolutionViewInfoDescTextView = R.id.skinNutritionSolutionViewInfoDescTextView;
    public static final int skinNutritionSolutionViewInfoHowToUseButton = R.id.skinNutritionSolutionViewInfoHowToUseButton;
    public static final int skinNutritionSolutionViewInfoItemCardView = R.id.skinNutritionSolutionViewInfoItemCardView;
    public static final int skinNutritionSolutionViewInfoItemImageRecyclerView = R.id.skinNutritionSolutionViewInfoItemImageRecyclerView;
    public static final int skinNutritionSolutionViewInfoItemImageView = R.id.skinNutritionSolutionViewInfoItemImageView;
    public static final int skinNutritionSolutionViewInfoItemRecyclerView = R.id.skinNutritionSolutionViewInfoItemRecyclerView;
    public static final int skinNutritionSolutionViewInfoItemShareButton = R.id.skinNutritionSolutionViewInfoItemShareButton;
    public static final int skinNutritionSolutionViewInfoItemShopButton = R.id.skinNutritionSolutionViewInfoItemShopButton;
    public static final int skinNutritionSolutionViewInfoItemTitleTextView = R.id.skinNutritionSolutionViewInfoItemTitleTextView;
    public static final int skinNutritionSolutionViewInfoRecyclerView = R.id.skinNutritionSolutionViewInfoRecyclerView;
    public static final int skinNutritionSolutionViewInfoTitleTextView = R.id.skinNutritionSolutionViewInfoTitleTextView;
    public static final int skinNutritionStoryDetailDescTextView = R.id.skinNutritionStoryDetailDescTextView;
    public static final int skinNutritionStoryDetailHeaderImageView = R.id.skinNutritionStoryDetailHeaderImageView;
    public static final int skinNutritionStoryRecyclerView = R.id.skinNutritionStoryRecyclerView;
    public static final int skinNutritionStoryTraceabilityBackgroundImageView = R.id.skinNutritionStoryTraceabilityBackgroundImageView;
    public static final int skinNutritionStoryTraceabilityDescTextView = R.id.skinNutritionStoryTraceabilityDescTextView;
    public static final int skinNutritionStoryTraceabilityDetail1TitleTextView = R.id.skinNutritionStoryTraceabilityDetail1TitleTextView;
    public static final int skinNutritionStoryTraceabilityDetail1ViewInfoTextView = R.id.skinNutritionStoryTraceabilityDetail1ViewInfoTextView;
    public static final int skinNutritionStoryTraceabilityDetail2TitleTextView = R.id.skinNutritionStoryTraceabilityDetail2TitleTextView;
    public static final int skinNutritionStoryTraceabilityDetail2ViewInfoTextView = R.id.skinNutritionStoryTraceabilityDetail2ViewInfoTextView;
    public static final int skinNutritionStoryTraceabilityDetail3TitleTextView = R.id.skinNutritionStoryTraceabilityDetail3TitleTextView;
    public static final int skinNutritionStoryTraceabilityDetail3ViewInfoTextView = R.id.skinNutritionStoryTraceabilityDetail3ViewInfoTextView;
    public static final int skinNutritionStoryTraceabilityDetail4TitleTextView = R.id.skinNutritionStoryTraceabilityDetail4TitleTextView;
    public static final int skinNutritionStoryTraceabilityDetail4ViewInfoTextView = R.id.skinNutritionStoryTraceabilityDetail4ViewInfoTextView;
    public static final int skinNutritionStoryViewPager = R.id.skinNutritionStoryViewPager;
    public static final int skinNutritionTraceabilityDetailImageView1 = R.id.skinNutritionTraceabilityDetailImageView1;
    public static final int skinNutritionTraceabilityDetailImageView2 = R.id.skinNutritionTraceabilityDetailImageView2;
    public static final int skinNutritionTraceabilityDetailImageView3 = R.id.skinNutritionTraceabilityDetailImageView3;
    public static final int skinNutritionTraceabilityDetailImageView4 = R.id.skinNutritionTraceabilityDetailImageView4;
    public static final int skinNutritionTraceabilityHeadingTextView = R.id.skinNutritionTraceabilityHeadingTextView;
    public static final int skinNutritionTraceabilityInfoDescTextView = R.id.skinNutritionTraceabilityInfoDescTextView;
    public static final int skinNutritionYoutubePlayerView = R.id.skinNutritionYoutubePlayerView;
    public static final int skinNutritionYoutubeRecyclerView = R.id.skinNutritionYoutubeRecyclerView;
    public static final int skinNutritionYoutubeSubTitleTextView = R.id.skinNutritionYoutubeSubTitleTextView;
    public static final int skinNutritionYoutubeTitleTextView = R.id.skinNutritionYoutubeTitleTextView;
}
