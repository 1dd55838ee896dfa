/*
 * Pairs an id with a list of image strings. The list starts empty, so getImages returns a non-null
 * list until setImages is given null.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import java.util.ArrayList;
import java.util.List;

public final class UserGuideModel {
   private int id;
   private List<String> images = new ArrayList<>();

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final List<String> getImages() {
      return this.images;
   }

   public final void setImages(List<String> images) {
      this.images = images;
   }
}
