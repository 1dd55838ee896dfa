/*
 * Holds one product list entry: an id, two titles, a list of image strings, three timestamps and a
 * type. Every string field starts as "" and the constructor sets images to an empty list, so a new
 * instance has no null fields unless a setter is later given null. There is no parceling or
 * parsing here; instances are filled through the setters.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import java.util.ArrayList;
import java.util.List;

public final class ProductListModel {
   private int id;
   private String title = "";
   private String background_title = "";
   private List<String> images;
   private String created_at = "";
   private String updated_at = "";
   private String deleted_at = "";
   private String type = "";

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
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

   public final String getType() {
      return this.type;
   }

   public final void setType(String type) {
      this.type = type;
   }

   /**
    * Creates the images list here, so getImages never returns null before setImages is called.
    */
   public ProductListModel() {
      this.images = new ArrayList<>();
   }
}
