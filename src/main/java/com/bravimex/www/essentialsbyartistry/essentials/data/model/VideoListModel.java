/*
 * Holds one video entry: an id, a title, a type, a URL, a description, a thumbnail, three
 * timestamps, hash_id and language. It is a plain holder with matching getters and setters and no
 * parsing, parceling or checks. Unlike ProductListModel, no string is initialized, so every string
 * field stays null until its setter runs, and id stays 0. Callers reading a field must be ready
 * for null on any entry whose source did not provide it.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

public final class VideoListModel {
   private int id;
   /**
    * Null by default, unlike the "" defaults used in the sheet mask models.
    */
   private String title;
   private String type;
   private String url;
   private String description;
   private String thumbnail;
   private String created_at;
   private String updated_at;
   private String deleted_at;
   private String hash_id;
   private String language;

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

   public final String getType() {
      return this.type;
   }

   public final void setType(String type) {
      this.type = type;
   }

   public final String getUrl() {
      return this.url;
   }

   public final void setUrl(String url) {
      this.url = url;
   }

   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(String description) {
      this.description = description;
   }

   public final String getThumbnail() {
      return this.thumbnail;
   }

   public final void setThumbnail(String thumbnail) {
      this.thumbnail = thumbnail;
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

   public final String getHash_id() {
      return this.hash_id;
   }

   public final void setHash_id(String hash_id) {
      this.hash_id = hash_id;
   }

   public final String getLanguage() {
      return this.language;
   }

   public final void setLanguage(String language) {
      this.language = language;
   }
}
