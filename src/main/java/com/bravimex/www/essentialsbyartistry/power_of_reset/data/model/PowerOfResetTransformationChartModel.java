/*
 * Describes one entry of the transformation chart: a nullable day number, a clickable flag, short
 * and long descriptions, an icon URL and a map of extra string values. The class is Serializable,
 * so Java serialization of an instance needs every field value to be serializable as well.
 * getButtonText reads the "button" key from extra and never returns null: it gives an empty string
 * when the map or the key is missing. None of the setters check their input.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class PowerOfResetTransformationChartModel implements Serializable {
    /**
     * An Integer rather than an int, so a missing chart_day stays null instead of becoming 0.
     */
    @SerializedName("chart_day")
    private Integer chartDay;
    /**
     * Read under its own field name. It is the only primitive field and defaults to false.
     */
    private boolean clickable;
    @SerializedName("short_description")
    private String shortDescription;
    private String description;
    @SerializedName("icon_url")
    private String iconUrl;
    private LinkedTreeMap<String, String> extra;

    public PowerOfResetTransformationChartModel(Integer chartDay, boolean clickable, String shortDescription, String description, String iconUrl, LinkedTreeMap<String, String> extra) {
        this.chartDay = chartDay;
        this.clickable = clickable;
        this.shortDescription = shortDescription;
        this.description = description;
        this.iconUrl = iconUrl;
        this.extra = extra;
    }

    // Bits of mask mark the arguments that take their default value.
    public PowerOfResetTransformationChartModel(Integer chartDay, boolean clickable, String shortDescription, String description, String iconUrl, LinkedTreeMap extra, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 sets clickable to false rather than null, because it is a primitive. Example: mask
        // 2 with clickable true still gives false.
        this((mask & 1) != 0 ? null : chartDay, (mask & 2) != 0 ? false : clickable, (mask & 4) != 0 ? null : shortDescription, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : iconUrl, (mask & 32) != 0 ? null : extra);
    }

    public final Integer getChartDay() {
        return this.chartDay;
    }

    public final boolean getClickable() {
        return this.clickable;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final LinkedTreeMap<String, String> getExtra() {
        return this.extra;
    }


    /**
     * Returns the "button" value, or "" when there is no extra map or no button in it.
     */
    public final String getButtonText() {
        if (this.extra == null) {
            return "";
        }
        // A key that is present with a null value is treated the same as a missing key.
        String button = this.extra.get("button");
        if (button == null) {
            return "";
        }
        return button;
    }

    public final void setChartDay(Integer chartDay) {
        this.chartDay = chartDay;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setExtra(LinkedTreeMap<String, String> extra) {
        this.extra = extra;
    }

    public PowerOfResetTransformationChartModel() {
        // Mask 63 sets all six bits: every object field starts as null and clickable starts as
        // false.
        this(null, false, null, null, null, null, 63, null);
    }
}
