/*
 * Models a question with an id, a label, a type string and a list of RecomenderAnswer, and makes
 * it Parcelable. Fields are written as id, label, type, then the typed answers list, and the
 * parcel constructor reads them back in that order. Each answer goes through RecomenderAnswer's
 * own CREATOR. The default constructor leaves answers as an empty list.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class RecommenderQuestion implements Parcelable {
   public static final RecommenderQuestion.CREATOR CREATOR = new RecommenderQuestion.CREATOR((DefaultConstructorMarker)null);
   /**
    * These three constants name the type values, but the class never checks that type matches one
    * of them.
    */
   public static final String TYPE_OPTION_MULTIPLE = "option_multiple";
   public static final String TYPE_OPTION_SINGLE = "option_single";
   public static final String TYPE_TEXT = "text";
   private List<RecomenderAnswer> answers;
   private int id;
   private String label;
   private String type;

   public RecommenderQuestion() {
      // Mask 15 sets all bits: id 0, label and type null, answers an empty list.
      this(0, (String)null, (String)null, (List)null, 15, (DefaultConstructorMarker)null);
   }

   public RecommenderQuestion(int id, String label, String type, List<RecomenderAnswer> answers) {
      this.id = id;
      this.label = label;
      this.type = type;
      this.answers = answers;
   }

   // Falls back to defaults for every argument whose bit is set in mask
   public RecommenderQuestion(int id, String label, String type, List answers, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : id,
              (mask & 2) != 0 ? null : label,
              (mask & 4) != 0 ? null : type,
              (mask & 8) != 0 ? (List)CollectionsKt.emptyList() : answers);
   }

   public RecommenderQuestion(Parcel parcel) {
      this.id = parcel.readInt();
      this.label = parcel.readString();
      this.type = parcel.readString();
      // A null list on the parcel comes back as null here and causes a NullPointerException, so no
      // question is rebuilt without an answers list.
      ArrayList list = parcel.createTypedArrayList(RecomenderAnswer.CREATOR);
      if (list != null) {
         this.answers = (List)list;
      } else {
         throw new NullPointerException();
      }
   }

   public int describeContents() {
      return 0;
   }

   public final List<RecomenderAnswer> getAnswers() {
      return this.answers;
   }

   public final int getId() {
      return this.id;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getType() {
      return this.type;
   }

   public final void setAnswers(List<RecomenderAnswer> answers) {
      this.answers = answers;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setLabel(String label) {
      this.label = label;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.id);
      parcel.writeString(this.label);
      parcel.writeString(this.type);
      // A null answers list would be written as a null marker that the parcel constructor then
      // rejects, so answers must be non-null before parceling.
      parcel.writeTypedList(this.answers);
   }

   public static final class CREATOR implements Creator<RecommenderQuestion> {
      private CREATOR() {
      }

      public CREATOR(DefaultConstructorMarker marker) {
         this();
      }

      public RecommenderQuestion createFromParcel(Parcel parcel) {
         return new RecommenderQuestion(parcel);
      }

      public RecommenderQuestion[] newArray(int size) {
         return new RecommenderQuestion[size];
      }
   }
}
