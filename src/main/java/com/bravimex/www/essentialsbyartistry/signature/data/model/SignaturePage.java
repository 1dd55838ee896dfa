/*
 * Holds the three PageItem entries for personalisation, serum and artistry, with plain getters and
 * setters and no defaults.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

public final class SignaturePage {
   private PageItem artistry;
   private PageItem personalisation;
   private PageItem serum;

   /**
    * The argument order is personalisation, serum, artistry, which differs from the field
    * declaration order. Passing values in declaration order would swap artistry and
    * personalisation.
    */
   public SignaturePage(PageItem personalisation, PageItem serum, PageItem artistry) {
      this.personalisation = personalisation;
      this.serum = serum;
      this.artistry = artistry;
   }

   public final PageItem getArtistry() {
      return this.artistry;
   }

   public final PageItem getPersonalisation() {
      return this.personalisation;
   }

   public final PageItem getSerum() {
      return this.serum;
   }

   public final void setArtistry(PageItem artistry) {
      this.artistry = artistry;
   }

   public final void setPersonalisation(PageItem personalisation) {
      this.personalisation = personalisation;
   }

   public final void setSerum(PageItem serum) {
      this.serum = serum;
   }
}
