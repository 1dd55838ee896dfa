/*
 * Holds a heading and a description that Android can pass between components as a Parcelable.
 * writeToParcel writes heading and then description, and the parcel constructor reads them back in
 * that order; the CREATOR builds each instance through that constructor. Both fields stay mutable
 * and may be null.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReccomenderResultIntro implements Parcelable {
   public static final ReccomenderResultIntro.CREATOR CREATOR = new ReccomenderResultIntro.CREATOR((DefaultConstructorMarker)null);
   private String description;
   private String heading;

   public ReccomenderResultIntro() {
      // Mask 3 sets bits 1 and 2, so heading and description both start as null.
      this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
   }

   public ReccomenderResultIntro(Parcel parcel) {
      // Java evaluates arguments left to right, so the first string read becomes heading and the
      // second becomes description, matching the write order.
      this(parcel.readString(), parcel.readString());
   }

   public ReccomenderResultIntro(String heading, String description) {
      this.heading = heading;
      this.description = description;
   }

   // Falls back to null for every argument whose bit is set in mask
   public ReccomenderResultIntro(String heading, String description, int mask, DefaultConstructorMarker marker) {
      // For example, mask 2 keeps the given heading but sets description to null.
      this((mask & 1) != 0 ? null : heading, (mask & 2) != 0 ? null : description);
   }

   public int describeContents() {
      return 0;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getHeading() {
      return this.heading;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final void setHeading(String heading) {
      this.heading = heading;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // This order must match the parcel constructor; swapping these two writes would swap the
      // fields when read back.
      parcel.writeString(this.heading);
      parcel.writeString(this.description);
   }

   public static final class CREATOR implements Creator<ReccomenderResultIntro> {
      private CREATOR() {
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      public ReccomenderResultIntro createFromParcel(Parcel parcel) {
         return new ReccomenderResultIntro(parcel);
      }

      public ReccomenderResultIntro[] newArray(int size) {
         return new ReccomenderResultIntro[size];
      }
   }
}
