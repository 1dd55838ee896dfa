/*
 * A single section item. Besides the inherited sections and extra lists, it carries an image URL,
 * a list of nested items of the same type, and a key that getRebuilds fills in from the map entry
 * the item came from. The constructor and setter keep items non-null, while imageUrl and key may
 * be null.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class PowerOfResetSectionItemModel extends PowerOfResetBaseModel {
    @SerializedName("image_url")
    private String imageUrl;

    private List<? extends PowerOfResetSectionItemModel> items;

    private String key;

    public PowerOfResetSectionItemModel(String imageUrl, List<? extends PowerOfResetSectionItemModel> items, String key) {
        // Mask 3 starts the inherited sections and extra as empty lists.
        super(null, null, 3, null);
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.imageUrl = imageUrl;
        this.items = items;
        this.key = key;
    }

    // Bits of mask mark the arguments that take their default value; key has none.
    public PowerOfResetSectionItemModel(String imageUrl, List items, String key, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With bit 2 set, items becomes an empty list, so mask 2 with a null items argument still
        // passes the null check.
        this((mask & 1) != 0 ? null : imageUrl, (mask & 2) != 0 ? CollectionsKt.emptyList() : items, key);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final List<PowerOfResetSectionItemModel> getItems() {
        // The cast only changes the element type the compiler sees; the stored list itself is
        // returned.
        return (List<PowerOfResetSectionItemModel>) this.items;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setItems(List<? extends PowerOfResetSectionItemModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "<set-?>");
        this.items = items;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
