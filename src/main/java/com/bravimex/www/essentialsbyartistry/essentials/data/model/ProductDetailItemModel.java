/*
 * Holds one product detail item, an id plus language, icon, secondary icon and description
 * strings, and makes it Parcelable. writeToParcel writes the id followed by the four strings. The
 * nested Creator reads them back in that same order into the five-argument constructor, so the two
 * must change together.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailItemModel implements Parcelable {
    /**
     * Declared with the raw Parcelable.Creator type, so createFromParcel returns Object and
     * callers cast the result themselves.
     */
    public static final Parcelable.Creator CREATOR = new ProductDetailItemModel.Creator();
    private int id;
    private String language;
    private String icon;
    private String icon_secondary;
    private String description;

    public static final class Creator implements Parcelable.Creator {
        @Override

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // The reads run in argument order, an int and then language, icon, icon_secondary and
            // description, matching writeToParcel.
            return new ProductDetailItemModel(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
        @Override

        public final Object[] newArray(int size) {
            // Allocates a ProductDetailItemModel array of the given size with every slot null.
            return new ProductDetailItemModel[size];
        }
    }

    public ProductDetailItemModel() {
        // Mask 31 is 1+2+4+8+16, so every bit is set: id becomes 0 and all four strings become
        // null.
        this(0, (String) null, (String) null, (String) null, (String) null, 31, (DefaultConstructorMarker) null);
    }

    /**
     * All four strings may be null; nothing here checks them.
     */
    public ProductDetailItemModel(int id, String language, String icon, String icon_secondary, String description) {
        this.id = id;
        this.language = language;
        this.icon = icon;
        this.icon_secondary = icon_secondary;
        this.description = description;
    }

    // Default-argument constructor: each set bit in mask selects the default value.
    public /* synthetic */ ProductDetailItemModel(int id, String language, String icon, String icon_secondary, String description, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 (bits 2 and 4) nulls language and icon, while id, icon_secondary and
        // description keep the values passed in.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : language, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : icon_secondary, (mask & 16) == 0 ? description : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getIcon_secondary() {
        return this.icon_secondary;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setIcon_secondary(String icon_secondary) {
        this.icon_secondary = icon_secondary;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.language);
        parcel.writeString(this.icon);
        parcel.writeString(this.icon_secondary);
        parcel.writeString(this.description);
    }
}
