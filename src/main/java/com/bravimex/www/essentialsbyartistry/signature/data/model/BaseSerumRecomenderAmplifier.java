/*
 * Bundles a tag, a thumbnail string, one nested AmplifierItem and a star count into a Parcelable
 * bean. writeToParcel writes the two strings, then the nested item tagged with its class name,
 * then the int. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BaseSerumRecomenderAmplifier implements Parcelable {
    private String tag;
    private String thumbnails;
    private AmplifierItem amplifiers;
    private int stars;

    public BaseSerumRecomenderAmplifier(Parcel parcel) {
        // readParcelable needs a class loader that can find AmplifierItem. It reads the class name
        // written by writeParcelable and then the item itself, which can be null if null was
        // written.
        this(parcel.readString(), parcel.readString(), (AmplifierItem) parcel.readParcelable(AmplifierItem.class.getClassLoader()), parcel.readInt());
    }

    public BaseSerumRecomenderAmplifier(String tag, String thumbnails, AmplifierItem amplifiers, int
            stars) {
        this.tag = tag;
        this.thumbnails = thumbnails;
        this.amplifiers = amplifiers;
        this.stars = stars;
    }

    // Default-argument constructor: set bits in defaults pick null for tag/thumbnails and 0 for stars.
    public BaseSerumRecomenderAmplifier(String tag, String thumbnails, AmplifierItem amplifiers, int stars,
                                        int defaults, DefaultConstructorMarker marker) {
        // Example: defaults of 9 sets bits 1 and 8, giving a null tag and zero stars while
        // thumbnails and amplifiers pass through. No bit affects amplifiers.
        this((defaults & 1) != 0 ? null : tag, (defaults & 2) != 0 ? null : thumbnails, amplifiers,
                (defaults & 8) != 0 ? 0 : stars);
    }

    public String getTag() {
        return tag;
    }

    public AmplifierItem getAmplifiers() {
        return amplifiers;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public int getStars() {
        return stars;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAmplifiers(AmplifierItem amplifiers) {
        this.amplifiers = amplifiers;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }


    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(tag);
        parcel.writeString(thumbnails);
        // Passes the same flags down, so the nested item is written in the same context as this
        // object.
        parcel.writeParcelable(this.amplifiers, flags);
        // Written last because the Parcel constructor reads stars last, after the nested item.
        parcel.writeInt(this.stars);
    }

    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<BaseSerumRecomenderAmplifier> {

        @Override
        public BaseSerumRecomenderAmplifier createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BaseSerumRecomenderAmplifier(parcel);
        }

        @Override
        public BaseSerumRecomenderAmplifier[] newArray(int i) {
            return new BaseSerumRecomenderAmplifier[i];
        }

    }
}
