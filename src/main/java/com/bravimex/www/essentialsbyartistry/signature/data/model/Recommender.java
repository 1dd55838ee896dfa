package com.bravimex.www.essentialsbyartistry.signature.data.model;

public final class Recommender extends BaseSignatureModel {
   public Recommender() {
      // Every base argument takes its default.
      super();
   }
}
