/*
 * Holds a vitamin sheet mask page: an id, text fields, a list of product models and an about field
 * that contains JSON array text. The two about accessors each parse that whole string again on
 * every call, pick a fixed array index, and have Gson map the element's JSON text into an
 * AboutModel. The nested AboutModel, AboutItemModel and AboutItemImageModel classes describe the
 * shape Gson fills. JSONException from parsing is rethrown unchecked through rethrowUnchecked, so
 * callers see it even though neither accessor declares it.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class VitaminSheetMaskModel {
   private int id;
   private String language = "";
   private String title = "";
   private String heading_1 = "";
   private String heading_2 = "";
   private String banner_img = "";
   /**
    * Holds JSON array text, not prose. With the "" default, new JSONArray throws, and both about
    * accessors then throw the JSONException unchecked.
    */
   private String about = "";
   private String description = "";
   private String type = "";
   private String created_at = "";
   private String updated_at = "";
   private List<VitaminSheetMaskProductModel> vitamin_sheet_mask_products;

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final String getLanguage() {
      return this.language;
   }

   public final void setLanguage(String language) {
      this.language = language;
   }

   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(String title) {
      this.title = title;
   }

   public final String getHeading_1() {
      return this.heading_1;
   }

   public final void setHeading_1(String heading_1) {
      this.heading_1 = heading_1;
   }

   public final String getHeading_2() {
      return this.heading_2;
   }

   public final void setHeading_2(String heading_2) {
      this.heading_2 = heading_2;
   }

   public final String getBanner_img() {
      return this.banner_img;
   }

   public final void setBanner_img(String banner_img) {
      this.banner_img = banner_img;
   }

   public final String getAbout() {
      return this.about;
   }

   public final void setAbout(String about) {
      this.about = about;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final String getType() {
      return this.type;
   }

   public final void setType(String type) {
      this.type = type;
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

   public final List<VitaminSheetMaskProductModel> getVitamin_sheet_mask_products() {
      return this.vitamin_sheet_mask_products;
   }

   public final void setVitamin_sheet_mask_products(List<VitaminSheetMaskProductModel> vitamin_sheet_mask_products) {
      this.vitamin_sheet_mask_products = vitamin_sheet_mask_products;
   }

   public final VitaminSheetMaskModel.AboutModel getTencelBlackTeaSheetMask() {
      try {
         // Parses the full about string on each call, so nothing is cached between calls.
         JSONArray aboutArray = new JSONArray(this.about);
         Gson gson = new Gson();
         // Takes element 0. An empty array makes get throw JSONException, which reaches the caller
         // through the catch below.
         String aboutJson = aboutArray.get(0).toString();
         return gson.fromJson(aboutJson, VitaminSheetMaskModel.AboutModel.class);
      } catch (JSONException e) {
         // rethrowUnchecked always throws itself. The throw keyword only tells the compiler that
         // this path never falls through to a missing return.
         throw rethrowUnchecked(e);
      }
   }

   public final VitaminSheetMaskModel.AboutModel getBulgarianDamaskRose() {
      try {
         JSONArray aboutArray = new JSONArray(this.about);
         Gson gson = new Gson();
         // Takes element 1, so the array needs at least two elements; with only one, get throws
         // JSONException.
         String aboutJson = aboutArray.get(1).toString();
         return gson.fromJson(aboutJson, VitaminSheetMaskModel.AboutModel.class);
      } catch (JSONException e) {
         throw rethrowUnchecked(e);
      }
   }

   public VitaminSheetMaskModel() {
      // Products start as an empty list, so getVitamin_sheet_mask_products is non-null until the
      // setter is given null.
      this.vitamin_sheet_mask_products = new ArrayList<>();
   }

   // Rethrows a checked exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, and the cast is erased at run time, so
      // the original checked exception propagates without wrapping.
      throw (T) thrown;
   }

   /**
    * This is the target type Gson fills from one about array element, with fields matched by name.
    * Strings default to "" and the list to empty.
    */
   public final class AboutModel {
      private String heading = "";
      private String sub_heading = "";
      private String highlight_text = "";
      private ArrayList<AboutItemModel> highlight_items = new ArrayList<>();
      private String link_text = "";

      public final String getHeading() {
         return this.heading;
      }

      public final void setHeading(String heading) {
         this.heading = heading;
      }

      public final String getSub_heading() {
         return this.sub_heading;
      }

      public final void setSub_heading(String sub_heading) {
         this.sub_heading = sub_heading;
      }

      public final String getHighlight_text() {
         return this.highlight_text;
      }

      public final void setHighlight_text(String highlight_text) {
         this.highlight_text = highlight_text;
      }

      public final ArrayList<AboutItemModel> getHighlight_items() {
         return this.highlight_items;
      }

      public final void setHighlight_items(ArrayList<AboutItemModel> highlight_items) {
         this.highlight_items = highlight_items;
      }

      public final String getLink_text() {
         return this.link_text;
      }

      public final void setLink_text(String link_text) {
         this.link_text = link_text;
      }
   }

   public final class AboutItemModel {
      /**
       * Boxed Integer that starts at 0, so a value from JSON can replace it, and so can null.
       */
      private Integer index = 0;
      private String heading = "";
      private String sub_heading = "";
      private ArrayList<AboutItemImageModel> images = new ArrayList<>();

      public final Integer getIndex() {
         return this.index;
      }

      public final void setIndex(Integer index) {
         this.index = index;
      }

      public final String getHeading() {
         return this.heading;
      }

      public final void setHeading(String heading) {
         this.heading = heading;
      }

      public final String getSub_heading() {
         return this.sub_heading;
      }

      public final void setSub_heading(String sub_heading) {
         this.sub_heading = sub_heading;
      }

      public final ArrayList<AboutItemImageModel> getImages() {
         return this.images;
      }

      public final void setImages(ArrayList<AboutItemImageModel> images) {
         this.images = images;
      }
   }

   public final class AboutItemImageModel {
      private String text = "";
      private String image = "";

      public final String getText() {
         return this.text;
      }

      public final void setText(String text) {
         this.text = text;
      }

      public final String getImage() {
         return this.image;
      }

      public final void setImage(String image) {
         this.image = image;
      }
   }
}
