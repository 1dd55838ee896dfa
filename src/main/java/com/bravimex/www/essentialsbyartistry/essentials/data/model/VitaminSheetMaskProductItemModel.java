/*
 * Holds one vitamin sheet mask product entry: ids, language, name, thumbnail, benefit, extra,
 * timestamps and product_id, with every string starting as "". It implements Serializable so
 * instances can go through Java serialization, for example as extras. No serialVersionUID is
 * declared, so the runtime derives one from the class structure. Adding, removing or changing
 * fields therefore changes that identifier, and previously serialized forms will no longer match
 * it. It has plain getters and setters only, with no checks.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import java.io.Serializable;

public final class VitaminSheetMaskProductItemModel implements Serializable {
   private int id;
   private String language = "";
   private String name = "";
   private String thumbnail = "";
   private String benefit = "";
   private String extra = "";
   private String created_at = "";
   private String updated_at = "";
   /**
    * Defaults to 0 like id when it is never set.
    */
   private int product_id;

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

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final String getThumbnail() {
      return this.thumbnail;
   }

   public final void setThumbnail(String thumbnail) {
      this.thumbnail = thumbnail;
   }

   public final String getBenefit() {
      return this.benefit;
   }

   public final void setBenefit(String benefit) {
      this.benefit = benefit;
   }

   public final String getExtra() {
      return this.extra;
   }

   public final void setExtra(String extra) {
      this.extra = extra;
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

   public final int getProduct_id() {
      return this.product_id;
   }

   public final void setProduct_id(int product_id) {
      this.product_id = product_id;
   }
}
