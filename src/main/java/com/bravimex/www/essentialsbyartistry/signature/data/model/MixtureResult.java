/*
 * Holds an image URL, a description, a list of drop image URLs read from the JSON key drop_urls,
 * and a list of AmplifierItem entries. The constructors and setters keep both lists non-null, and
 * the no-argument and default-argument forms use empty lists. writeToParcel writes the two
 * strings, then the string list, then the typed list. The Parcel constructor reads them in the
 * same order and fails if either list comes back null.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MixtureResult implements Parcelable {

    @SerializedName("image_url")
    private String imageUrl;
    private String description;
    @SerializedName("drop_urls")
    private List<String> dropUrls;
    private List<AmplifierItem> amplifiers;

    public MixtureResult(Parcel parcel) {
        // The order matters: the two strings come first, then createStringArrayList for dropUrls,
        // then createTypedArrayList for amplifiers, exactly mirroring writeToParcel.
        this(parcel.readString(), parcel.readString(),
                checkNotNullFromParcel(parcel.createStringArrayList()),
                checkNotNullFromParcel(parcel.createTypedArrayList(AmplifierItem.CREATOR)));
    }

    public MixtureResult(String imageUrl, String description, List<String> dropUrls, List<AmplifierItem> amplifiers) {
        Intrinsics.checkNotNullParameter(dropUrls, "dropUrls");
        Intrinsics.checkNotNullParameter(amplifiers, "amplifiers");
        this.imageUrl = imageUrl;
        this.description = description;
        this.dropUrls = dropUrls;
        this.amplifiers = amplifiers;
    }

    // Default-argument constructor: each set bit in defaults replaces that argument with null or an empty list.
    public MixtureResult(String imageUrl, String description, List<String> dropUrls, List<AmplifierItem> amplifiers,
                         int defaults, DefaultConstructorMarker marker) {
        // Example: defaults of 0xC sets bits 4 and 8, so both lists become empty while imageUrl
        // and description pass through unchanged.
        this((defaults & 1) != 0 ? null : imageUrl, (defaults & 2) != 0 ? null : description,
                (defaults & 4) != 0 ? CollectionsKt.<String>emptyList() : dropUrls,
                (defaults & 8) != 0 ? CollectionsKt.<AmplifierItem>emptyList() : amplifiers);
    }

    /**
     * Gives null strings and empty lists, the same result as the default-argument constructor with
     * all four bits set.
     */
    public MixtureResult() {
        this(null, null, CollectionsKt.emptyList(),
                CollectionsKt.emptyList());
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

    public List<AmplifierItem> getAmplifiers() {
        return amplifiers;
    }

    public List<String> getDropUrls() {
        return dropUrls;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmplifiers(List<AmplifierItem> amplifiers) {
        // Throws with the name <set-?> when given null.
        Intrinsics.checkNotNullParameter(amplifiers, "<set-?>");
        this.amplifiers = amplifiers;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDropUrls(List<String> urls) {
        Intrinsics.checkNotNullParameter(urls, "<set-?>");
        this.dropUrls = urls;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * writeStringList and writeTypedList each write a length before the elements, and the
     * create…ArrayList calls in the Parcel constructor read that length back.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageUrl);
        parcel.writeString(description);
        parcel.writeStringList(dropUrls);
        parcel.writeTypedList(amplifiers);
    }

    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<MixtureResult> {

        @Override
        public MixtureResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MixtureResult(parcel);
        }

        @Override
        public MixtureResult[] newArray(int i) {
            return new MixtureResult[i];
        }

    }
}
