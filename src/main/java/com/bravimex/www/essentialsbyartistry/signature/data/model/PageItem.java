/*
 * Holds one page entry: a thumbnail, title, heading, description, two color strings, and a list of
 * MixtureExtra groups that each wrap AmplifierItem entries. Gson maps background_color and
 * heading_background through @SerializedName. The constructors and setExtra keep the extra list
 * non-null. Parceling writes six strings and then the typed list, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. The nested DiffUtil callback matches
 * entries by title, and getPageItemBackgroundColor prepares the background color for display.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class PageItem implements Parcelable {

    private String thumbnail;
    private String title;
    private String heading;
    private String description;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("heading_background")
    private String headingBackground;

    /**
     * Never null when set through the constructors or setExtra. The default-argument and
     * no-argument constructors turn an absent list into an empty one.
     */
    private List<MixtureExtra> extra;

    public PageItem(Parcel parcel) {
        // The six readString calls must line up with the six writeString calls in writeToParcel,
        // in this order: thumbnail, title, heading, description, backgroundColor,
        // headingBackground. The MixtureExtra list follows them.
        this(parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                checkNotNullFromParcel(parcel.createTypedArrayList(MixtureExtra.CREATOR)));
    }

    public PageItem(String thumbnail, String title, String heading,
                    String description, String backgroundColor,
                    String headingBackground, List<MixtureExtra> extra) {
        // Throws with the parameter name when extra is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.thumbnail = thumbnail;
        this.title = title;
        this.heading = heading;
        this.description = description;
        this.backgroundColor = backgroundColor;
        this.headingBackground = headingBackground;
        this.extra = extra;
    }

    // Default-argument constructor: each set bit in defaults replaces that argument with null or an empty list.
    public PageItem(String thumbnail, String title, String heading,
                    String description, String backgroundColor,
                    String headingBackground, List<MixtureExtra> extra,
                    int defaults, DefaultConstructorMarker marker) {
        // Example: defaults of 0x41 sets bits 1 and 0x40, so thumbnail becomes null and extra
        // becomes an empty list, while title through headingBackground pass through.
        this((defaults & 1) != 0 ? null : thumbnail, (defaults & 2) != 0 ? null : title,
                (defaults & 4) != 0 ? null : heading, (defaults & 8) != 0 ? null : description,
                (defaults & 0x10) != 0 ? null : backgroundColor,
                (defaults & 0x20) != 0 ? null : headingBackground,
                (defaults & 0x40) != 0 ? CollectionsKt.<MixtureExtra>emptyList() : extra);
    }

    /**
     * Gson uses a no-argument constructor when one exists, so fields missing from the JSON keep
     * null strings and an empty extra list.
     */
    public PageItem() {
        this(null, null, null,
                null, null, null, CollectionsKt.emptyList());
    }

    // Fails with a null pointer error when the parcel held no list.
    private static <T> T checkNotNullFromParcel(T value) {
        if (value == null) {
            Intrinsics.throwNpe();
        }
        return value;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getHeading() {
        return heading;
    }

    public List<MixtureExtra> getExtra() {
        return extra;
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

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setExtra(List<MixtureExtra> list) {
        // Throws with the name <set-?> when given null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.extra = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Adds a leading # when it is missing: "ffffff" becomes "#ffffff", "#ffffff" comes back as is,
     * and null stays null. The field itself is never changed.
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
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.title);
        parcel.writeString(this.heading);
        parcel.writeString(this.description);
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.headingBackground);
        // Each MixtureExtra writes its own AmplifierItem list in turn, so the whole nested tree is
        // written here.
        parcel.writeTypedList(this.extra);
    }

    /**
     * Both identity and contents are judged by title alone, using null-safe equality. Two entries
     * with equal titles are treated as unchanged even when other fields differ, so DiffUtil sends
     * no change update for them.
     */
    public static final class PageItemDiffUtil extends DiffUtil.ItemCallback<PageItem> {
        @Override public boolean areItemsTheSame(PageItem old, PageItem aNew) {
            return Intrinsics.areEqual(old.getTitle(), aNew.getTitle());
        }

        @Override public boolean areContentsTheSame(PageItem old, PageItem aNew) {
            return Intrinsics.areEqual(old.getTitle(), aNew.getTitle());
        }
    }

    /**
     * Required by Android's Parcelable contract; Page's Parcel constructor uses it through
     * createTypedArrayList.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<PageItem> {

        @Override
        public PageItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new PageItem(parcel);
        }

        @Override
        public PageItem[] newArray(int i) {
            return new PageItem[i];
        }
    }
}
