/*
 * Models a page with a title, heading, description, two color strings and a list of PageItem
 * entries; Gson maps background_color and heading_background through @SerializedName. The
 * constructors and setItems keep the item list non-null, and the Parcel constructor throws if the
 * parcel held no list. writeToParcel writes five strings and then the typed list, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Each PageItem writes
 * its own MixtureExtra list, and each of those writes AmplifierItem entries, so one write carries
 * the whole tree.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class Page implements Parcelable {

    private String title;
    private String heading;
    private String description;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("heading_background")
    private String headingBackground;

    private List<PageItem> items;

    public Page(Parcel parcel) {
        // PageItem.CREATOR rebuilds each entry. If the list read from the parcel is null,
        // checkNotNullFromParcel raises a null pointer error.
        this(parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString(), checkNotNullFromParcel(parcel.createTypedArrayList(PageItem.CREATOR)));
    }

    public Page(String title, String heading, String description,
                String backgroundColor, String headingBackground, List<PageItem> items) {
        // Throws with the parameter name when items is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.heading = heading;
        this.description = description;
        this.backgroundColor = backgroundColor;
        this.headingBackground = headingBackground;
        this.items = items;
    }

    // Default-argument constructor: each set bit in defaults replaces that argument with null or an empty list.
    public Page(String title, String heading, String description,
                String backgroundColor, String headingBackground, List<PageItem> items,
                int defaults, DefaultConstructorMarker marker) {
        // Example: defaults of 0x21 sets bits 1 and 0x20, so title becomes null and items becomes
        // an empty list; the other four strings pass through.
        this((defaults & 1) != 0 ? null : title, (defaults & 2) != 0 ? null : heading,
                (defaults & 4) != 0 ? null : description, (defaults & 8) != 0 ? null : backgroundColor,
                (defaults & 0x10) != 0 ? null : headingBackground,
                (defaults & 0x20) != 0 ? CollectionsKt.<PageItem>emptyList() : items);
    }

    /**
     * Sets every string to null and items to an empty list. Gson uses a no-argument constructor
     * when one exists, so fields absent from the JSON keep these values.
     */
    public Page() {
        this(null, null, null,
                null, null, CollectionsKt.emptyList());
    }

    // Fails with a null pointer error when the parcel held no list.
    private static <T> T checkNotNullFromParcel(T value) {
        if (value == null) {
            Intrinsics.throwNpe();
        }
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getHeading() {
        return heading;
    }

    public List<PageItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadingBackground() {
        return headingBackground;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setHeadingBackground(String headingBackground) {
        this.headingBackground = headingBackground;
    }

    public void setItems(List<PageItem> list) {
        // Throws with the name <set-?> when given null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only backgroundColor is normalized; getHeadingBackground returns headingBackground as
     * stored. Example: "1a2b3c" gives "#1a2b3c", "#1a2b3c" comes back unchanged, and null stays
     * null.
     */
    public String getPageItemBackgroundColor() {
        String pageItemBackgroundColor = backgroundColor;

        if (pageItemBackgroundColor != null && !StringsKt.startsWith(pageItemBackgroundColor, "#", false)) {
            pageItemBackgroundColor = "#" + pageItemBackgroundColor;
        }

        return pageItemBackgroundColor;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.heading);
        parcel.writeString(this.description);
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.headingBackground);
        // Writes the list size and then each PageItem through its own writeToParcel.
        parcel.writeTypedList(this.items);
    }

    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<Page> {

        @Override
        public Page createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Page(parcel);
        }

        @Override
        public Page[] newArray(int i) {
            return new Page[i];
        }
    }
}
