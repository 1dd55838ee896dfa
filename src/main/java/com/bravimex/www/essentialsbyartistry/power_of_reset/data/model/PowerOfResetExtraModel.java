/*
 * Holds one extra entry read from JSON: an image URL and its alignment, a note, an animation file
 * name, and share and shop URLs, each mapped from a snake_case key. All six values are nullable
 * strings with plain getters and setters and no checks. PowerOfResetBaseModel reads imageUrl and
 * note from a list of these entries.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PowerOfResetExtraModel {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("image_aligned")
    private String imageAligned;

    @SerializedName("note")
    private String note;

    @SerializedName("animation_file")
    private String animationFile;

    @SerializedName("share_url")
    private String shareUrl;

    @SerializedName("shop_url")
    private String shopUrl;


    public PowerOfResetExtraModel(String imageUrl, String imageAligned, String note, String animationFile, String shareUrl, String shopUrl) {
        this.imageUrl = imageUrl;
        this.imageAligned = imageAligned;
        this.note = note;
        this.animationFile = animationFile;
        this.shareUrl = shareUrl;
        this.shopUrl = shopUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getImageAligned() {
        return this.imageAligned;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getAnimationFile() {
        return this.animationFile;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final String getShopUrl() {
        return this.shopUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setImageAligned(String imageAligned) {
        this.imageAligned = imageAligned;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setAnimationFile(String animationFile) {
        this.animationFile = animationFile;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public PowerOfResetExtraModel() {
        // Mask 63 sets all six bits, so every field starts as null.
        this(null, null, null, null, null, null, 63, null);
    }

    // Bits of mask mark the arguments that take their default value.
    public PowerOfResetExtraModel(String imageUrl, String imageAligned, String note, String animationFile, String shareUrl, String shopUrl, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The default for every field is null, so a set bit always turns its argument into null.
        // Example: mask 4 with a non-null note still stores null for note.
        this((mask & 1) != 0 ? null : imageUrl, (mask & 2) != 0 ? null : imageAligned, (mask & 4) != 0 ? null : note, (mask & 8) != 0 ? null : animationFile, (mask & 16) != 0 ? null : shareUrl, (mask & 32) != 0 ? null : shopUrl);
    }
}
