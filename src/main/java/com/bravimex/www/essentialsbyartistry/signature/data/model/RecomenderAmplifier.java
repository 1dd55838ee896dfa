/*
 * Describes one amplifier entry with a tag, a thumbnails string, a list of AmplifierItem and a
 * star count, and carries it across Android parcels. writeToParcel writes tag, thumbnails, the
 * typed list and stars, and the parcel constructor reads them back in exactly that order. Any new
 * field must go into both methods at the same position. The masked constructor supplies defaults
 * and turns an unset list into an empty list rather than null.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class RecomenderAmplifier implements Parcelable {
   public static final RecomenderAmplifier.CREATOR CREATOR = new RecomenderAmplifier.CREATOR((DefaultConstructorMarker)null);
   private List<AmplifierItem> amplifiers;
   private int stars;
   private String tag;
   private String thumbnails;

   public RecomenderAmplifier() {
      // Mask 15 sets all four bits: tag and thumbnails become null, amplifiers an empty list and
      // stars 0.
      this((String)null, (String)null, (List)null, 0, 15, (DefaultConstructorMarker)null);
   }

   public RecomenderAmplifier(Parcel parcel) {
      this.tag = parcel.readString();
      this.thumbnails = parcel.readString();
      // createTypedArrayList returns null when a null list was written. In that case the
      // constructor throws before stars is read, so a partly read object never escapes.
      ArrayList list = parcel.createTypedArrayList(AmplifierItem.CREATOR);
      if (list != null) {
         this.amplifiers = (List)list;
         this.stars = parcel.readInt();
      } else {
         throw new NullPointerException();
      }
   }

   public RecomenderAmplifier(String tag, String thumbnails, List<AmplifierItem> amplifiers, int stars) {
      this.tag = tag;
      this.thumbnails = thumbnails;
      this.amplifiers = amplifiers;
      this.stars = stars;
   }

   // Falls back to defaults for every argument whose bit is set in mask
   public RecomenderAmplifier(String tag, String thumbnails, List amplifiers, int stars, int mask, DefaultConstructorMarker marker) {
      // For example, mask 4 alone keeps tag, thumbnails and stars as given and replaces amplifiers
      // with an empty list.
      this((mask & 1) != 0 ? null : tag,
              (mask & 2) != 0 ? null : thumbnails,
              (mask & 4) != 0 ? (List)CollectionsKt.emptyList() : amplifiers,
              (mask & 8) != 0 ? 0 : stars);
   }

   public int describeContents() {
      return 0;
   }

   public final List<AmplifierItem> getAmplifiers() {
      return this.amplifiers;
   }

   public final int getStars() {
      return this.stars;
   }

   public final String getTag() {
      return this.tag;
   }

   public final String getThumbnails() {
      return this.thumbnails;
   }

   public final void setAmplifiers(List<AmplifierItem> amplifiers) {
      this.amplifiers = amplifiers;
   }

   public final void setStars(int stars) {
      this.stars = stars;
   }

   public final void setTag(String tag) {
      this.tag = tag;
   }

   public final void setThumbnails(String thumbnails) {
      this.thumbnails = thumbnails;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.tag);
      parcel.writeString(this.thumbnails);
      // A null amplifiers list is written as a null marker, and the parcel constructor rejects it
      // with NullPointerException, so this list must be non-null when parceled.
      parcel.writeTypedList(this.amplifiers);
      parcel.writeInt(this.stars);
   }

   public static final class CREATOR implements Creator<RecomenderAmplifier> {
      private CREATOR() {
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      public RecomenderAmplifier createFromParcel(Parcel parcel) {
         return new RecomenderAmplifier(parcel);
      }

      public RecomenderAmplifier[] newArray(int size) {
         return new RecomenderAmplifier[size];
      }
   }
}
