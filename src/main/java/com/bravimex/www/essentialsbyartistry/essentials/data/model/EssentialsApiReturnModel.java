/*
 * Holds one parsed response for the essentials section behind the ApiReturnModel interface: six
 * lists (main page, product list, product page, video, vitamin sheet mask and stores), a
 * user-guide list and three single page models. The six lists start empty in the constructor, and
 * their setters refuse null. aboutModel, privacyPolicyModel, termUseModel and userGuideModels
 * start null and accept null. Getters hand back the stored list objects themselves, so changes
 * made through them show up in this model.
 */
package com.bravimex.www.essentialsbyartistry.essentials.data.model;

import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.ApiReturnModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EssentialsApiReturnModel implements ApiReturnModel {
    private AboutModel aboutModel;
    private List<MainPageModel> main_page;
    private PrivacyPolicyModel privacyPolicyModel;
    private List<ProductListModel> product_list;
    private List<ProductPageModel> product_page;
    private List<StoresModel> stores;
    private TermUseModel termUseModel;
    /**
     * Not set by the constructor, so it is null until setUserGuideModels runs, and that setter
     * accepts null as well.
     */
    private List<UserGuideModel> userGuideModels;
    private List<VideoListModel> video_list;
    private List<VitaminSheetMaskModel> vitamin_sheet_mask;

    /**
     * Starting these six lists empty lets callers iterate them before any setter has run; the
     * three page models and userGuideModels are not touched here and stay null.
     */
    public EssentialsApiReturnModel() {
        this.main_page = new ArrayList();
        this.product_list = new ArrayList();
        this.product_page = new ArrayList();
        this.video_list = new ArrayList();
        this.vitamin_sheet_mask = new ArrayList();
        this.stores = new ArrayList();
    }

    @Override
    public AboutModel getAboutModel() {
        return this.aboutModel;
    }

    public final List<MainPageModel> getMain_page() {
        return this.main_page;
    }

    @Override
    public PrivacyPolicyModel getPrivacyPolicyModel() {
        return this.privacyPolicyModel;
    }

    public final List<ProductListModel> getProduct_list() {
        return this.product_list;
    }

    public final List<ProductPageModel> getProduct_page() {
        return this.product_page;
    }

    @Override
    public List<StoresModel> getStores() {
        return this.stores;
    }

    @Override
    public TermUseModel getTermUseModel() {
        return this.termUseModel;
    }

    public final List<UserGuideModel> getUserGuideModels() {
        return this.userGuideModels;
    }

    public final List<VideoListModel> getVideo_list() {
        return this.video_list;
    }

    public final List<VitaminSheetMaskModel> getVitamin_sheet_mask() {
        return this.vitamin_sheet_mask;
    }

    @Override
    public void setAboutModel(AboutModel aboutModel) {
        this.aboutModel = aboutModel;
    }

    public final void setMain_page(List<MainPageModel> list) {
        // Throws if list is null; every list setter below repeats this check except
        // setUserGuideModels.
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.main_page = list;
    }

    @Override
    public void setPrivacyPolicyModel(PrivacyPolicyModel privacyPolicyModel) {
        this.privacyPolicyModel = privacyPolicyModel;
    }

    public final void setProduct_list(List<ProductListModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.product_list = list;
    }

    public final void setProduct_page(List<ProductPageModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.product_page = list;
    }

    @Override
    public void setStores(List<StoresModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.stores = list;
    }

    @Override
    public void setTermUseModel(TermUseModel termUseModel) {
        this.termUseModel = termUseModel;
    }

    public final void setUserGuideModels(List<UserGuideModel> list) {
        this.userGuideModels = list;
    }

    public final void setVideo_list(List<VideoListModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.video_list = list;
    }

    public final void setVitamin_sheet_mask(List<VitaminSheetMaskModel> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.vitamin_sheet_mask = list;
    }
}
