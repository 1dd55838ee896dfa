/*
 * Groups a recommendation outcome: an intro, a base serum entry, a list of picks and one
 * recommended amplifier. Gson annotations map the JSON keys base_serum, our_pick and recommended
 * onto fields, while intro uses its own name. When parceled, the three single objects go through
 * writeParcelable, which allows null. The list goes through writeTypedList, and it must be
 * non-null to read back.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class RecommenderResult implements Parcelable {
   public static final RecommenderResult.CREATOR CREATOR = new RecommenderResult.CREATOR((DefaultConstructorMarker)null);
   /**
    * Gson fills this field from the JSON key base_serum.
    */
   @SerializedName("base_serum")
   private BaseSerumRecomenderAmplifier baseSerum;
   /**
    * Gson fills this list from the JSON key our_pick.
    */
   @SerializedName("our_pick")
   private List<RecomenderAmplifier> highlyRecommendeds;
   private ReccomenderResultIntro intro;
   @SerializedName("recommended")
   private RecomenderAmplifier recommended;

   public RecommenderResult() {
      // Mask 15 makes intro, baseSerum and recommended null and highlyRecommendeds an empty list.
      this((ReccomenderResultIntro)null, (BaseSerumRecomenderAmplifier)null, (List)null, (RecomenderAmplifier)null, 15, (DefaultConstructorMarker)null);
   }

   public RecommenderResult(Parcel parcel) {
      // readParcelable returns null when null was written, so intro, baseSerum and recommended may
      // each be null after unparceling.
      this.intro = (ReccomenderResultIntro)parcel.readParcelable(ReccomenderResultIntro.class.getClassLoader());
      // The class loader of RecomenderAmplifier is used to find the written class, and the result
      // is cast to BaseSerumRecomenderAmplifier.
      this.baseSerum = (BaseSerumRecomenderAmplifier)parcel.readParcelable(RecomenderAmplifier.class.getClassLoader());
      // If the list was written as null, the constructor throws here, before recommended is read.
      ArrayList list = parcel.createTypedArrayList(RecomenderAmplifier.CREATOR);
      if (list != null) {
         this.highlyRecommendeds = (List)list;
         this.recommended = (RecomenderAmplifier)parcel.readParcelable(RecomenderAmplifier.class.getClassLoader());
      } else {
         throw new NullPointerException();
      }
   }

   public RecommenderResult(ReccomenderResultIntro intro, BaseSerumRecomenderAmplifier baseSerum, List<RecomenderAmplifier> highlyRecommendeds, RecomenderAmplifier recommended) {
      this.intro = intro;
      this.baseSerum = baseSerum;
      this.highlyRecommendeds = highlyRecommendeds;
      this.recommended = recommended;
   }

   // Falls back to defaults for every argument whose bit is set in mask
   public RecommenderResult(ReccomenderResultIntro intro, BaseSerumRecomenderAmplifier baseSerum, List highlyRecommendeds, RecomenderAmplifier recommended, int mask, DefaultConstructorMarker marker) {
      // For example, mask 9 (bits 1 and 8) sets intro and recommended to null and keeps baseSerum
      // and the list.
      this((mask & 1) != 0 ? null : intro,
              (mask & 2) != 0 ? null : baseSerum,
              (mask & 4) != 0 ? (List)CollectionsKt.emptyList() : highlyRecommendeds,
              (mask & 8) != 0 ? null : recommended);
   }

   public int describeContents() {
      return 0;
   }

   public final BaseSerumRecomenderAmplifier getBaseSerum() {
      return this.baseSerum;
   }

   public final List<RecomenderAmplifier> getHighlyRecommendeds() {
      return this.highlyRecommendeds;
   }

   public final ReccomenderResultIntro getIntro() {
      return this.intro;
   }

   public final RecomenderAmplifier getRecommended() {
      return this.recommended;
   }

   public final void setBaseSerum(BaseSerumRecomenderAmplifier baseSerum) {
      this.baseSerum = baseSerum;
   }

   public final void setHighlyRecommendeds(List<RecomenderAmplifier> highlyRecommendeds) {
      this.highlyRecommendeds = highlyRecommendeds;
   }

   public final void setIntro(ReccomenderResultIntro intro) {
      this.intro = intro;
   }

   public final void setRecommended(RecomenderAmplifier recommended) {
      this.recommended = recommended;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // The flags are passed through to each nested object's own writeToParcel.
      parcel.writeParcelable(this.intro, flags);
      parcel.writeParcelable(this.baseSerum, flags);
      // The list is written without class names and read back through RecomenderAmplifier.CREATOR,
      // so it must hold that type and be non-null.
      parcel.writeTypedList(this.highlyRecommendeds);
      parcel.writeParcelable(this.recommended, flags);
   }

   public static final class CREATOR implements Creator<RecommenderResult> {
      private CREATOR() {
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      public RecommenderResult createFromParcel(Parcel parcel) {
         return new RecommenderResult(parcel);
      }

      public RecommenderResult[] newArray(int size) {
         return new RecommenderResult[size];
      }
   }
}
