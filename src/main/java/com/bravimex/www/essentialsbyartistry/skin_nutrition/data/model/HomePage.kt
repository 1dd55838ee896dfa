/*
 * Home page model: pillar entries plus image URLs read from the inherited extra map.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model

class HomePage(
    var pillars: List<SkinNutritionBasedModel> = listOf()
) : SkinNutritionBasedModel() {

    val uspImageUrls: List<String> get() = extra["usp"] as List<String>
}
