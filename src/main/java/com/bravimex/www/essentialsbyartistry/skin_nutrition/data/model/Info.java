/*
 * Model of one info block that a solution page lists: an optional banner URL read from the JSON
 * key "banner_url" and a list of products. A new instance starts with a null banner and an empty,
 * non-null product list, in addition to the inherited extra map and step URL.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Info extends SkinNutritionBasedModel {
    @SerializedName("banner_url")
    private String bannerUrl;
    private List<Product> products;

    public Info() {
        // Mask 3 sets both bits, so the banner is null and products is a new empty ArrayList.
        this(null, null, 3, null);
    }

    public Info(String bannerUrl, List<Product> products) {
        // Mask 3 leaves the inherited extra map empty and the inherited step URL null.
        super(null, null, 3, null);
        Intrinsics.checkParameterIsNotNull(products, "products");
        this.bannerUrl = bannerUrl;
        this.products = products;
    }

    // Each set bit in mask makes the matching argument take its default value.
    public Info(String bannerUrl, List products, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : bannerUrl, (mask & 2) != 0 ? new ArrayList() : products);
    }

    public final String getBannerUrl() {
        return bannerUrl;
    }

    public final List<Product> getProducts() {
        return products;
    }

    public final void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public final void setProducts(List<Product> products) {
        Intrinsics.checkParameterIsNotNull(products, "<set-?>");
        this.products = products;
    }
}
