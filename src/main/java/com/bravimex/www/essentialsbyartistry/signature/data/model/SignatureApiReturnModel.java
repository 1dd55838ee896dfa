/*
 * Collects the content for the signature section: home page, mix, recommender, stores, about,
 * terms of use and privacy policy. It implements ApiReturnModel and offers plain getters and
 * setters with no validation. The masked constructor supplies defaults, and only stores gets a
 * non-null default.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model;

import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.ApiReturnModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class SignatureApiReturnModel implements ApiReturnModel {
   private AboutModel aboutModel;
   private HomePage homePage;
   private Mix mix;
   private PrivacyPolicyModel privacyPolicyModel;
   private Recommender recommender;
   private List<StoresModel> stores;
   private TermUseModel termUseModel;

   public SignatureApiReturnModel() {
      // Mask 127 is 1+2+4+8+16+32+64, which covers all seven bits. Every model therefore starts
      // null and stores starts as a new empty ArrayList.
      this((HomePage)null, (Mix)null, (Recommender)null, (List)null, (AboutModel)null, (TermUseModel)null, (PrivacyPolicyModel)null, 127, (DefaultConstructorMarker)null);
   }

   public SignatureApiReturnModel(HomePage homePage, Mix mix, Recommender recommender, List<StoresModel> stores, AboutModel aboutModel, TermUseModel termUseModel, PrivacyPolicyModel privacyPolicyModel) {
      this.homePage = homePage;
      this.mix = mix;
      this.recommender = recommender;
      this.stores = stores;
      this.aboutModel = aboutModel;
      this.termUseModel = termUseModel;
      this.privacyPolicyModel = privacyPolicyModel;
   }

   // Falls back to defaults for every argument whose bit is set in mask
   public SignatureApiReturnModel(HomePage homePage, Mix mix, Recommender recommender, List stores, AboutModel aboutModel, TermUseModel termUseModel, PrivacyPolicyModel privacyPolicyModel, int mask, DefaultConstructorMarker marker) {
      // Each instance gets its own mutable ArrayList for stores, so items can be added to it. For
      // example, mask 24 (bits 8 and 16) gives an empty stores list and a null aboutModel and
      // keeps the rest as passed.
      this((mask & 1) != 0 ? null : homePage,
              (mask & 2) != 0 ? null : mix,
              (mask & 4) != 0 ? null : recommender,
              (mask & 8) != 0 ? (List)(new ArrayList()) : stores,
              (mask & 16) != 0 ? null : aboutModel,
              (mask & 32) != 0 ? null : termUseModel,
              (mask & 64) != 0 ? null : privacyPolicyModel);
   }

   public AboutModel getAboutModel() {
      return this.aboutModel;
   }

   public final HomePage getHomePage() {
      return this.homePage;
   }

   public final Mix getMix() {
      return this.mix;
   }

   public PrivacyPolicyModel getPrivacyPolicyModel() {
      return this.privacyPolicyModel;
   }

   public final Recommender getRecommender() {
      return this.recommender;
   }

   public List<StoresModel> getStores() {
      return this.stores;
   }

   public TermUseModel getTermUseModel() {
      return this.termUseModel;
   }

   public void setAboutModel(AboutModel aboutModel) {
      this.aboutModel = aboutModel;
   }

   public final void setHomePage(HomePage homePage) {
      this.homePage = homePage;
   }

   public final void setMix(Mix mix) {
      this.mix = mix;
   }

   public void setPrivacyPolicyModel(PrivacyPolicyModel privacyPolicyModel) {
      this.privacyPolicyModel = privacyPolicyModel;
   }

   public final void setRecommender(Recommender recommender) {
      this.recommender = recommender;
   }

   public void setStores(List<StoresModel> stores) {
      this.stores = stores;
   }

   public void setTermUseModel(TermUseModel termUseModel) {
      this.termUseModel = termUseModel;
   }
}
