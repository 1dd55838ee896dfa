/*
 * Model of one step of a solution, holding an image URL read from the JSON key "image_url" along
 * with the inherited extra map and step URL; a new instance has a null image URL.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Step extends SkinNutritionBasedModel {
    @SerializedName("image_url")
    private String imageUrl;

    public Step() {
        // Mask 1 makes imageUrl default to null.
        this(null, 1, null);
    }

    public Step(String imageUrl) {
        super(null, null, 3, null);
        this.imageUrl = imageUrl;
    }

    // Each set bit in mask makes the matching argument take its default value.
    public Step(String imageUrl, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : imageUrl);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
