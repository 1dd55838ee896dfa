/*
 * Holds one product detail page and carries it across Android Parcels as a flat record.
 * writeToParcel writes the fields in a fixed order: the id, the strings, the images string list,
 * product_page_id, an item count followed by each ProductDetailItemModel, and finally the DataMap
 * extra. Creator.createFromParcel reads the same sequence back and passes it to the full
 * constructor. Any field added, removed or reordered must change in both places at once, or every
 * later read takes the wrong bytes. The mask constructor fills in defaults before delegating to
 * the full constructor.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravimex.www.essentialsbyartistry.shared.data.model.DataMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProductDetailPageModel implements Parcelable {
   /**
    * Android finds this static field by name when unparceling. Because the Creator is raw-typed,
    * createFromParcel returns Object and callers must cast.
    */
   public static final Parcelable.Creator CREATOR = new ProductDetailPageModel.Creator();
   private int id;
   private String type;
   private String language;
   private String pop_fyi;
   private String thumbnail;
   private String short_description;
   private String description;
   private List<String> images;
   private String created_at;
   private String updated_at;
   private String deleted_at;
   private String name;
   private int product_page_id;
   /**
    * writeToParcel calls items.size() and iterates the list without a null check, so items must
    * hold a list, even an empty one, whenever the model is parceled.
    */
   private List<ProductDetailItemModel> items;
   /**
    * Parceled last through its own writeToParcel with no null check, so it must be set before
    * parceling.
    */
   private DataMap extra;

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

   public final String getLanguage() {
      return this.language;
   }

   public final void setLanguage(String language) {
      this.language = language;
   }

   public final String getPop_fyi() {
      return this.pop_fyi;
   }

   public final void setPop_fyi(String pop_fyi) {
      this.pop_fyi = pop_fyi;
   }

   public final String getThumbnail() {
      return this.thumbnail;
   }

   public final void setThumbnail(String thumbnail) {
      this.thumbnail = thumbnail;
   }

   public final String getShort_description() {
      return this.short_description;
   }

   public final void setShort_description(String short_description) {
      this.short_description = short_description;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      this.description = description;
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

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final int getProduct_page_id() {
      return this.product_page_id;
   }

   public final void setProduct_page_id(int product_page_id) {
      this.product_page_id = product_page_id;
   }

   public final List<ProductDetailItemModel> getItems() {
      return this.items;
   }

   public final void setItems(List<ProductDetailItemModel> items) {
      this.items = items;
   }

   public final DataMap getExtra() {
      return this.extra;
   }

   public final void setExtra(DataMap extra) {
      this.extra = extra;
   }

   public ProductDetailPageModel(int id, String type, String language, String pop_fyi, String thumbnail, String short_description, String description, List<String> images, String created_at, String updated_at, String deleted_at, String name, int product_page_id, List<ProductDetailItemModel> items, DataMap extra) {
      this.id = id;
      this.type = type;
      this.language = language;
      this.pop_fyi = pop_fyi;
      this.thumbnail = thumbnail;
      this.short_description = short_description;
      this.description = description;
      this.images = images;
      this.created_at = created_at;
      this.updated_at = updated_at;
      this.deleted_at = deleted_at;
      this.name = name;
      this.product_page_id = product_page_id;
      this.items = items;
      this.extra = extra;
   }

   // Substitutes the default value for every argument whose bit is set in defaultsMask.
   public ProductDetailPageModel(int id, String type, String language, String pop_fyi, String thumbnail, String short_description, String description, List images, String created_at, String updated_at, String deleted_at, String name, int product_page_id, List items, DataMap extra, int defaultsMask, DefaultConstructorMarker marker) {
      // Each bit tests one argument in declaration order, from 1 for id to 8192 for items. For
      // example, a mask of 129 (1 + 128) makes id 0 and images a new empty ArrayList and keeps
      // every other argument. No bit is tested for extra, so it always passes through as given.
      this((defaultsMask & 1) != 0 ? 0 : id,
            (defaultsMask & 2) != 0 ? null : type,
            (defaultsMask & 4) != 0 ? null : language,
            (defaultsMask & 8) != 0 ? null : pop_fyi,
            (defaultsMask & 16) != 0 ? null : thumbnail,
            (defaultsMask & 32) != 0 ? null : short_description,
            (defaultsMask & 64) != 0 ? null : description,
            (defaultsMask & 128) != 0 ? new ArrayList() : images,
            (defaultsMask & 256) != 0 ? null : created_at,
            (defaultsMask & 512) != 0 ? null : updated_at,
            (defaultsMask & 1024) != 0 ? null : deleted_at,
            (defaultsMask & 2048) != 0 ? null : name,
            (defaultsMask & 4096) != 0 ? 0 : product_page_id,
            (defaultsMask & 8192) != 0 ? new ArrayList() : items,
            extra);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.id);
      parcel.writeString(this.type);
      parcel.writeString(this.language);
      parcel.writeString(this.pop_fyi);
      parcel.writeString(this.thumbnail);
      parcel.writeString(this.short_description);
      parcel.writeString(this.description);
      // A null images list is written as a marker that createStringArrayList turns back into null,
      // so null round-trips as null rather than as an empty list.
      parcel.writeStringList(this.images);
      parcel.writeString(this.created_at);
      parcel.writeString(this.updated_at);
      parcel.writeString(this.deleted_at);
      parcel.writeString(this.name);
      parcel.writeInt(this.product_page_id);
      Iterable<ProductDetailItemModel> itemIterable = this.items;
      // The count goes before the elements so the reader knows how many item records follow. An
      // empty list writes only a 0.
      parcel.writeInt(this.items.size());
      Iterator<ProductDetailItemModel> iterator = itemIterable.iterator();

      while(iterator.hasNext()) {
         ProductDetailItemModel item = iterator.next();
         // Each item writes itself inline, and the outer flags are not forwarded.
         item.writeToParcel(parcel, 0);
      }

      // Must stay the final write, because createFromParcel reads extra after the last item.
      this.extra.writeToParcel(parcel, 0);
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         int id = in.readInt();
         String type = in.readString();
         String language = in.readString();
         String pop_fyi = in.readString();
         String thumbnail = in.readString();
         String short_description = in.readString();
         String description = in.readString();
         ArrayList<String> images = in.createStringArrayList();
         String created_at = in.readString();
         String updated_at = in.readString();
         String deleted_at = in.readString();
         String name = in.readString();
         int product_page_id = in.readInt();
         // The count read here decides how many item records are consumed. For example, 3 runs the
         // loop three times, and each pass reads one complete ProductDetailItemModel before the
         // next begins.
         int itemCount = in.readInt();
         ArrayList<ProductDetailItemModel> items = new ArrayList<>(itemCount);

         // Counts down to zero, so a count of 0 skips the loop and leaves items empty.
         while(itemCount != 0) {
            items.add((ProductDetailItemModel) ProductDetailItemModel.CREATOR.createFromParcel(in));
            --itemCount;
         }

         // Read only after all items, which mirrors the final write in writeToParcel.
         DataMap extra = (DataMap) DataMap.CREATOR.createFromParcel(in);
         return new ProductDetailPageModel(id, type, language, pop_fyi, thumbnail, short_description, description, images, created_at, updated_at, deleted_at, name, product_page_id, items, extra);
      }

      @Override
      public final Object[] newArray(int size) {
         // Lets the framework allocate typed arrays when unparceling lists or arrays of this
         // model.
         return new ProductDetailPageModel[size];
      }
   }
}
