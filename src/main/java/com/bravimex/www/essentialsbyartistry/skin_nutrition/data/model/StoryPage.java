package com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model;

/**
 * One page of the Skin Nutrition story.
 */
public final class StoryPage extends SkinNutritionBasedModel {
}
