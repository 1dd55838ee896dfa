/*
 * Models one selectable answer with an id, a label, a score and an amplifier string, and makes it
 * Parcelable. Fields go out in the order id, label, score, amplifier, and the parcel constructor
 * reads them back in that same order. No field is checked, so the strings may be null both before
 * and after a round trip.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecomenderAnswer implements Parcelable {
   public static final RecomenderAnswer.CREATOR CREATOR = new RecomenderAnswer.CREATOR((DefaultConstructorMarker)null);
   private String amplifier;
   private int id;
   private String label;
   private int score;

   public RecomenderAnswer() {
      // Mask 15 sets every bit, giving id 0, label null, score 0 and amplifier null.
      this(0, (String)null, 0, (String)null, 15, (DefaultConstructorMarker)null);
   }

   public RecomenderAnswer(int id, String label, int score, String amplifier) {
      this.id = id;
      this.label = label;
      this.score = score;
      this.amplifier = amplifier;
   }

   // Falls back to defaults for every argument whose bit is set in mask
   public RecomenderAnswer(int id, String label, int score, String amplifier, int mask, DefaultConstructorMarker marker) {
      // For example, mask 5 (bits 1 and 4) zeroes id and score but keeps label and amplifier.
      this((mask & 1) != 0 ? 0 : id,
              (mask & 2) != 0 ? null : label,
              (mask & 4) != 0 ? 0 : score,
              (mask & 8) != 0 ? null : amplifier);
   }

   public RecomenderAnswer(Parcel parcel) {
      // Arguments are evaluated left to right, so the reads land as int, string, int, string,
      // matching writeToParcel.
      this(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
   }

   public int describeContents() {
      return 0;
   }

   public final String getAmplifier() {
      return this.amplifier;
   }

   public final int getId() {
      return this.id;
   }

   public final String getLabel() {
      return this.label;
   }

   public final int getScore() {
      return this.score;
   }

   public final void setAmplifier(String amplifier) {
      this.amplifier = amplifier;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setLabel(String label) {
      this.label = label;
   }

   public final void setScore(int score) {
      this.score = score;
   }

   /**
    * The write order must stay aligned with the parcel constructor, or ids and scores would be
    * swapped on read.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.id);
      parcel.writeString(this.label);
      parcel.writeInt(this.score);
      parcel.writeString(this.amplifier);
   }

   public static final class CREATOR implements Creator<RecomenderAnswer> {
      private CREATOR() {
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      public RecomenderAnswer createFromParcel(Parcel parcel) {
         return new RecomenderAnswer(parcel);
      }

      public RecomenderAnswer[] newArray(int size) {
         return new RecomenderAnswer[size];
      }
   }
}
