/*
 * Holds a product page, including its nested ProductDetailPageModel, and moves it across Android
 * Parcels. writeToParcel writes the primitive and string fields, then the images list, then the
 * detail page as a nested Parcelable. The Parcel constructor reads them back in the same order,
 * and the CREATOR class calls that constructor. Unlike the detail model, this one is built through
 * a no-argument constructor and setters, so its string fields stay null until they are set.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class ProductPageModel implements Parcelable {
   /**
    * Built through the marker constructor because the no-argument CREATOR constructor is private.
    */
   public static final ProductPageModel.CREATOR CREATOR = new ProductPageModel.CREATOR(null);
   private int id;
   private String type;
   private String title;
   private String background_title;
   private String short_description;
   private String step_image;
   private List<String> images;
   private String created_at;
   private String updated_at;
   private String deleted_at;
   private String language;
   private String name;
   /**
    * Parceled with writeParcelable, which records the object's class along with its contents, so a
    * null detail page round-trips as null.
    */
   private ProductDetailPageModel product_detail_page;

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final String getType() {
      return this.type;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final String getBackground_title() {
      return this.background_title;
   }

   public final void setBackground_title(String background_title) {
      this.background_title = background_title;
   }

   public final String getShort_description() {
      return this.short_description;
   }

   public final void setShort_description(String short_description) {
      this.short_description = short_description;
   }

   public final String getStep_image() {
      return this.step_image;
   }

   public final void setStep_image(String step_image) {
      this.step_image = step_image;
   }

   public final List<String> getImages() {
      return this.images;
   }

   public final void setImages(List<String> images) {
      this.images = images;
   }

   public final String getCreated_at() {
      return this.created_at;
   }

   public final void setCreated_at(String created_at) {
      this.created_at = created_at;
   }

   public final String getUpdated_at() {
      return this.updated_at;
   }

   public final void setUpdated_at(String updated_at) {
      this.updated_at = updated_at;
   }

   public final String getDeleted_at() {
      return this.deleted_at;
   }

   public final void setDeleted_at(String deleted_at) {
      this.deleted_at = deleted_at;
   }

   public final String getLanguage() {
      return this.language;
   }

   public final void setLanguage(String language) {
      this.language = language;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final ProductDetailPageModel getProduct_detail_page() {
      return this.product_detail_page;
   }

   public final void setProduct_detail_page(ProductDetailPageModel product_detail_page) {
      this.product_detail_page = product_detail_page;
   }

   /**
    * images starts as an empty list. The parcel constructor calls this first and reads the images
    * into it, so images is never null after unparceling.
    */
   public ProductPageModel() {
      this.images = new ArrayList<>();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The order here must match the parcel constructor.
      parcel.writeInt(this.id);
      parcel.writeString(this.type);
      parcel.writeString(this.title);
      parcel.writeString(this.background_title);
      parcel.writeString(this.short_description);
      parcel.writeString(this.step_image);
      // Pairs with readStringList in the Parcel constructor, which appends into the existing list
      // rather than creating a new one.
      parcel.writeStringList(this.images);
      parcel.writeString(this.created_at);
      parcel.writeString(this.updated_at);
      parcel.writeString(this.deleted_at);
      parcel.writeString(this.language);
      parcel.writeString(this.name);
      // The nested model's fields are written through its own writeToParcel after the parent's
      // fields, so it must remain the last write.
      parcel.writeParcelable(this.product_detail_page, flags);
   }

   public ProductPageModel(Parcel parcel) {
      // Must run first: readStringList below fills this.images in place and would fail if the list
      // had not been created yet.
      this();
      this.id = parcel.readInt();
      this.type = parcel.readString();
      this.title = parcel.readString();
      this.background_title = parcel.readString();
      this.short_description = parcel.readString();
      this.step_image = parcel.readString();
      parcel.readStringList(this.images);
      this.created_at = parcel.readString();
      this.updated_at = parcel.readString();
      this.deleted_at = parcel.readString();
      this.language = parcel.readString();
      this.name = parcel.readString();
      // The class loader of ProductDetailPageModel is passed so readParcelable can resolve the
      // recorded class name and reach its CREATOR. Null comes back when null was written.
      this.product_detail_page = (ProductDetailPageModel)parcel.readParcelable(ProductDetailPageModel.class.getClassLoader());
   }

   /**
    * Unlike the detail model's Creator, this one is generic, so it returns ProductPageModel
    * directly with no cast.
    */
   public static final class CREATOR implements Parcelable.Creator<ProductPageModel> {
      private CREATOR() {
      }

      @Override
      public ProductPageModel createFromParcel(Parcel parcel) {
         return new ProductPageModel(parcel);
      }

      @Override
      public ProductPageModel[] newArray(int size) {
         return new ProductPageModel[size];
      }

      // Marker-only constructor used to create the shared instance.
      public CREATOR(DefaultConstructorMarker marker) {
         // Delegates to the private constructor. The marker argument is ignored.
         this();
      }
   }
}
