/*
 * Base class for Power of Reset page models. It holds a sections list, in which each entry maps
 * string keys to section items, and a list of extra entries that carry image, note and link data.
 * The constructor and the setters keep both lists non-null, and both default to empty lists.
 * getImageUrlExtra and getNoteExtra scan extra in order and return the first non-null image URL or
 * note, or null when there is none.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

import com.bravimex.www.essentialsbyartistry.shared.data.model.BravimexBasedModel;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class PowerOfResetBaseModel extends BravimexBasedModel {

    /**
     * Only sections has an explicit JSON name; Gson reads extra under its field name.
     */
    @SerializedName("sections")
    private List<LinkedTreeMap<String, PowerOfResetSectionItemModel>> sections;

    private List<PowerOfResetExtraModel> extra;


    public PowerOfResetBaseModel(List<LinkedTreeMap<String, PowerOfResetSectionItemModel>> sections, List<PowerOfResetExtraModel> extra) {
        super();
        Intrinsics.checkParameterIsNotNull(sections, "sections");
        Intrinsics.checkParameterIsNotNull(extra, "extra");
        this.sections = sections;
        this.extra = extra;
    }

    // Bits of mask mark the arguments that take their default value.
    public PowerOfResetBaseModel(List sections, List extra, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : sections, (mask & 2) != 0 ? CollectionsKt.emptyList() : extra);
    }

    public final List<LinkedTreeMap<String, PowerOfResetSectionItemModel>> getSections() {
        return this.sections;
    }

    public final List<PowerOfResetExtraModel> getExtra() {
        return this.extra;
    }

    public final void setSections(List<LinkedTreeMap<String, PowerOfResetSectionItemModel>> sections) {
        Intrinsics.checkParameterIsNotNull(sections, "<set-?>");
        this.sections = sections;
    }

    public final void setExtra(List<PowerOfResetExtraModel> extra) {
        Intrinsics.checkParameterIsNotNull(extra, "<set-?>");
        this.extra = extra;
    }

    public final String getImageUrlExtra() {
        // Shortcut for an empty list; the loop below would also return null in that case.
        if (this.extra.isEmpty()) {
            return null;
        }
        // Entries are checked in list order, so a later image is used only when every earlier
        // entry has a null image URL. An empty string counts as present and is returned.
        for (PowerOfResetExtraModel it : this.extra) {
            if (it.getImageUrl() != null) {
                return it.getImageUrl();
            }
        }
        return null;
    }

    public final String getNoteExtra() {
        if (this.extra.isEmpty()) {
            return null;
        }
        for (PowerOfResetExtraModel it : this.extra) {
            if (it.getNote() != null) {
                return it.getNote();
            }
        }
        return null;
    }

    public PowerOfResetBaseModel() {
        // Mask 3 sets both bits, so sections and extra start as empty lists.
        this(null, null, 3, null);
    }
}
