/*
 * Base model that the skin nutrition types extend, adding to the shared base model a free-form
 * extra map and a step URL read from the JSON key "step_url". The constructor and setter never
 * leave the extra map null, and it defaults to an empty map; the step URL may be null.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model;

import com.bravimex.www.essentialsbyartistry.shared.data.model.BravimexBasedModel;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public class SkinNutritionBasedModel extends BravimexBasedModel {
    private Map<String, ? extends Object> extra;
    @SerializedName("step_url")
    private String stepUrl;

    public SkinNutritionBasedModel() {
        // Mask 3 gives an empty map for extra and null for stepUrl.
        this(null, null, 3, null);
    }

    public SkinNutritionBasedModel(Map<String, ? extends Object> extra, String stepUrl) {
        super();
        Intrinsics.checkParameterIsNotNull(extra, "extra");
        this.extra = extra;
        this.stepUrl = stepUrl;
    }

    // Each set bit in mask makes the matching argument take its default value.
    public SkinNutritionBasedModel(Map extra, String stepUrl, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? MapsKt.emptyMap() : extra, (mask & 2) != 0 ? null : stepUrl);
    }

    public final Map<String, Object> getExtra() {
        // The cast only changes the declared value type; the same map is returned.
        return (Map<String, Object>) this.extra;
    }

    public final String getStepUrl() {
        return this.stepUrl;
    }

    public final void setExtra(Map<String, ? extends Object> extra) {
        Intrinsics.checkParameterIsNotNull(extra, "<set-?>");
        this.extra = extra;
    }

    public final void setStepUrl(String stepUrl) {
        this.stepUrl = stepUrl;
    }
}
