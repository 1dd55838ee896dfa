/*
 * Wraps a list of AmplifierItem objects, which Gson reads from the JSON key amplifier, and passes
 * the list across components as a Parcelable. The constructors and the setter reject null. The
 * no-argument and default-argument forms substitute an empty list, and the Parcel constructor
 * fails if the parcel held no list.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MixtureExtra implements Parcelable {
    @SerializedName("amplifier")
    private List<AmplifierItem> amplifiers;

    public MixtureExtra(Parcel parcel) {
        // createTypedArrayList rebuilds each element through AmplifierItem.CREATOR, matching the
        // writeTypedList call in writeToParcel.
        this(checkNotNullFromParcel(parcel.createTypedArrayList(AmplifierItem.CREATOR)));
    }

    public MixtureExtra(List<AmplifierItem> amplifiers) {
        // Throws with the parameter name when amplifiers is null.
        Intrinsics.checkNotNullParameter(amplifiers, "amplifiers");
        this.amplifiers = amplifiers;
    }

    // Default-argument constructor: bit 1 in defaults picks an empty list.
    public MixtureExtra(List<AmplifierItem> amplifiers, int defaults, DefaultConstructorMarker marker) {
        // Example: defaults of 1 ignores the passed list and stores an empty one instead.
        this((defaults & 1) != 0 ? CollectionsKt.<AmplifierItem>emptyList() : amplifiers);
    }

    public MixtureExtra() {
        this(CollectionsKt.emptyList());
    }

    // Fails with a null pointer error when the parcel held no list.
    private static <T> T checkNotNullFromParcel(T value) {
        if (value == null) {
            Intrinsics.throwNpe();
        }
        return value;
    }

    public List<AmplifierItem> getAmplifiers() {
        return amplifiers;
    }

    public void setAmplifiers(List<AmplifierItem> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.amplifiers = list;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int i) {
        // Writes the list size followed by each AmplifierItem's own writeToParcel output.
        parcel.writeTypedList(this.amplifiers);
    }

    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<MixtureExtra> {

        @Override
        public MixtureExtra createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MixtureExtra(parcel);
        }

        @Override
        public MixtureExtra[] newArray(int i) {
            return new MixtureExtra[i];
        }

    }
}
