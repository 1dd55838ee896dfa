/*
 * Holds one amplifier entry as a mutable bean that Gson fills from JSON, with @SerializedName
 * mapping the keys image_url, background_color and drop_url. The object crosses Android component
 * boundaries as a Parcelable. writeToParcel writes seven strings and then one byte, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 * getAmplifierBackgroundColor prepares the stored color for display. The nested DiffUtil callback
 * lets a RecyclerView list match items by name.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AmplifierItem implements Parcelable {
    private String type;
    private String name;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("drop_url")
    private String dropImageUrl;
    private String target;
    private String description;
    /**
     * Travels through a Parcel as one byte: 1 for true and 0 for false.
     */
    private boolean inactive;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so moving any read or write
     * shifts every later field. The last byte is turned back into inactive by testing it for
     * nonzero.
     */
    public AmplifierItem(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readByte() != 0);
    }

    public AmplifierItem(String type, String name, String imageUrl,
                         String backgroundColor, String dropImageUrl, String target,
                         String description, boolean inactive) {
        this.type = type;
        this.name = name;
        this.imageUrl = imageUrl;
        this.backgroundColor = backgroundColor;
        this.dropImageUrl = dropImageUrl;
        this.target = target;
        this.description = description;
        this.inactive = inactive;
    }

    // Default-argument constructor: each set bit in defaults replaces that argument with null.
    public AmplifierItem(String type, String name, String imageUrl,
                         String backgroundColor, String dropImageUrl, String target,
                         String description, boolean inactive, int defaults,
                         DefaultConstructorMarker marker) {
        // Example: defaults of 0x12 sets bits 2 and 0x10, so name and dropImageUrl become null
        // while the other arguments pass through. No bit ever replaces inactive.
        this((defaults & 1) != 0 ? null : type, (defaults & 2) != 0 ? null : name,
                (defaults & 4) != 0 ? null : imageUrl, (defaults & 8) != 0 ? null : backgroundColor,
                (defaults & 0x10) != 0 ? null : dropImageUrl, (defaults & 0x20) != 0 ? null : target,
                (defaults & 0x40) != 0 ? null : description, inactive);
    }

    public String getType() {
        return type;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDropImageUrl() {
        return dropImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean getInactive() {
        return inactive;
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Adds a leading # when it is missing, so "ff8800" becomes "#ff8800" and "#ff8800" comes back
     * unchanged. Null stays null, and the stored field is never modified.
     */
    public String getAmplifierBackgroundColor() {
        String pageItemBackgroundColor = backgroundColor;

        if (pageItemBackgroundColor != null && !StringsKt.startsWith(pageItemBackgroundColor, "#", false)) {
            pageItemBackgroundColor = "#" + pageItemBackgroundColor;
        }
        return pageItemBackgroundColor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDropImageUrl(String dropImageUrl) {
        this.dropImageUrl = dropImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.backgroundColor);
        parcel.writeString(this.dropImageUrl);
        parcel.writeString(this.target);
        parcel.writeString(this.description);
        // Stored as a single byte, which the Parcel constructor turns back into a boolean by
        // testing it for nonzero.
        parcel.writeByte(this.inactive ? (byte) 1 : (byte) 0);
    }

    /**
     * Both checks compare only the names, using null-safe equality. Two items with equal names
     * count as the same item with unchanged contents, so changes to other fields alone cause no
     * change update from DiffUtil.
     */
    public static final class AmplifierItemDiffUtil extends DiffUtil.ItemCallback<AmplifierItem> {
        @Override public boolean areItemsTheSame(AmplifierItem old, AmplifierItem aNew) {
            return Intrinsics.areEqual(old.getName(), aNew.getName());
        }

        @Override public boolean areContentsTheSame(AmplifierItem old, AmplifierItem aNew) {
            return Intrinsics.areEqual(old.getName(), aNew.getName());
        }
    }

    /**
     * Android's Parcelable contract requires a public static field named CREATOR; here the field
     * and its class share that name.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<AmplifierItem> {

        @Override
        public AmplifierItem createFromParcel(Parcel parcel) {
            // Throws a null pointer error naming parcel when given null, before any read happens.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AmplifierItem(parcel);
        }

        @Override
        public AmplifierItem[] newArray(int i) {
            // Returns an array of nulls of the requested size, which Parcel uses when it reads
            // arrays of this type.
            return new AmplifierItem[i];
        }
    }
}
