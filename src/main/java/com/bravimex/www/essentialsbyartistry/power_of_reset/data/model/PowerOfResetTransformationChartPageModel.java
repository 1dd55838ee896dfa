/*
 * Holds the transformation chart page: a title, a description, an extra map of strings and the
 * list of chart entries. Only items is guarded against null and defaults to an empty list; the
 * other fields may be null. getYoutubeCode reads the "hash_id" key from extra and returns an empty
 * string when the map or the key is missing, so its result is never null.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

import com.google.gson.internal.LinkedTreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PowerOfResetTransformationChartPageModel {
    private String title;

    private String description;

    private LinkedTreeMap<String, String> extra;

    private List<PowerOfResetTransformationChartModel> items;

    public PowerOfResetTransformationChartPageModel(String title, String description, LinkedTreeMap<String, String> extra, List<PowerOfResetTransformationChartModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.title = title;
        this.description = description;
        this.extra = extra;
        this.items = items;
    }

    // Bits of mask mark the arguments that take their default value.
    public PowerOfResetTransformationChartPageModel(String title, String description, LinkedTreeMap extra, List items, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 replaces items with an empty list; each of the other bits gives null.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : description, (mask & 4) != 0 ? null : extra, (mask & 8) != 0 ? CollectionsKt.emptyList() : items);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final LinkedTreeMap<String, String> getExtra() {
        return this.extra;
    }

    public final List<PowerOfResetTransformationChartModel> getItems() {
        return this.items;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setExtra(LinkedTreeMap<String, String> extra) {
        this.extra = extra;
    }

    public final void setItems(List<PowerOfResetTransformationChartModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "<set-?>");
        this.items = items;
    }

    public final String getYoutubeCode() {
        // Looks up hash_id twice, once to test for null and once to return the value. Example: an
        // extra map holding hash_id "abc" gives "abc", and a map without that key gives "".
        return this.extra == null ? "" : this.extra.get("hash_id") != null ? this.extra.get("hash_id") : "";
    }

    public PowerOfResetTransformationChartPageModel() {
        // Mask 15 sets all four bits, so the page starts with null title, description and extra,
        // and an empty items list.
        this(null, null, null, null, 15, null);
    }
}
