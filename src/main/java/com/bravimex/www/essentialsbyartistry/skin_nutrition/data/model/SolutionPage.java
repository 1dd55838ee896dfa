/*
 * Model of one solution page that holds two lists, the info blocks and the steps, plus the
 * inherited extra map and step URL. Both lists stay non-null: a new instance starts with two empty
 * lists, and the constructor and setters throw on null.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SolutionPage extends SkinNutritionBasedModel {
    private List<Info> infos;
    private List<Step> steps;

    public SolutionPage() {
        // Mask 3 replaces both lists with new empty ArrayLists, so the two lists are separate
        // objects.
        this(null, null, 3, null);
    }

    public SolutionPage(List<Info> infos, List<Step> steps) {
        // The superclass receives mask 3, so extra starts empty and stepUrl starts null.
        super(null, null, 3, null);
        Intrinsics.checkParameterIsNotNull(infos, "infos");
        Intrinsics.checkParameterIsNotNull(steps, "steps");
        this.infos = infos;
        this.steps = steps;
    }

    // Each set bit in mask makes the matching argument take its default value.
    public SolutionPage(List infos, List steps, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : infos, (mask & 2) != 0 ? new ArrayList() : steps);
    }

    public final List<Info> getInfos() {
        return this.infos;
    }

    public final List<Step> getSteps() {
        return this.steps;
    }

    public final void setInfos(List<Info> infos) {
        Intrinsics.checkParameterIsNotNull(infos, "<set-?>");
        this.infos = infos;
    }

    public final void setSteps(List<Step> steps) {
        Intrinsics.checkParameterIsNotNull(steps, "<set-?>");
        this.steps = steps;
    }
}
