/*
 * Holds a list of section maps, each mapping string keys to section items. The constructor and
 * setter keep the list non-null. The no-argument constructor passes mask 1, so sections starts as
 * an empty list.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

import com.google.gson.internal.LinkedTreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PowerOfResetSectionModel {

    private List<LinkedTreeMap<String, PowerOfResetSectionItemModel>> sections;

    public PowerOfResetSectionModel(List<LinkedTreeMap<String, PowerOfResetSectionItemModel>> sections) {
        Intrinsics.checkParameterIsNotNull(sections, "sections");
        this.sections = sections;
    }

    // Bits of mask mark the arguments that take their default value.
    public PowerOfResetSectionModel(List sections, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1 with a null sections argument gives an empty list, which then passes the
        // null check in the main constructor.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : sections);
    }

    public final List<LinkedTreeMap<String, PowerOfResetSectionItemModel>> getSections() {
        return this.sections;
    }

    public final void setSections(List<LinkedTreeMap<String, PowerOfResetSectionItemModel>> sections) {
        Intrinsics.checkParameterIsNotNull(sections, "<set-?>");
        this.sections = sections;
    }

    public PowerOfResetSectionModel() {
        this(null, 1, null);
    }
}
