package com.bravimex.www.essentialsbyartistry.signature.data.model;

public final class Recommender extends BaseSignatureModel {
   public Recommender() {
      // Every base argument is null and mask 255 sets the eight low bits.
      super(null, null, null, null, null, null, null, null, 255, null);
   }
}
