/*
 * Holds one Power of Reset API response: five page models, plus the stores list and the about,
 * terms-of-use and privacy-policy models that ApiReturnModel requires. Every field has a setter,
 * so a caller can build an empty instance and fill it in step by step. Only stores is guarded
 * against null, in both the main constructor and setStores, so getStores returns a list while
 * every other getter may return null. The no-argument constructor goes through the masked
 * constructor with all nine bits set, which gives null pages and models and a new empty ArrayList
 * for stores.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.model;

import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.ApiReturnModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PowerOfResetApiReturnModel implements ApiReturnModel {

    private PowerOfResetHomePageModel homePage;

    private PowerOfResetProductPageModel productPage;

    private PowerOfResetTransformationChartPageModel transformationChartPage;

    private PowerOfResetRangePageModel rangePage;

    private PowerOfResetRebuildPageModel rebuildPage;

    private List<StoresModel> stores;

    private AboutModel aboutModel;

    private TermUseModel termUseModel;

    private PrivacyPolicyModel privacyPolicyModel;


    public PowerOfResetApiReturnModel(PowerOfResetHomePageModel homePage, PowerOfResetProductPageModel productPage, PowerOfResetTransformationChartPageModel transformationChartPage, PowerOfResetRangePageModel rangePage, PowerOfResetRebuildPageModel rebuildPage, List<StoresModel> stores, AboutModel aboutModel, TermUseModel termUseModel, PrivacyPolicyModel privacyPolicyModel) {
        // Throws if stores is null. The other eight arguments may be null and are stored as given.
        Intrinsics.checkParameterIsNotNull(stores, "stores");
        this.homePage = homePage;
        this.productPage = productPage;
        this.transformationChartPage = transformationChartPage;
        this.rangePage = rangePage;
        this.rebuildPage = rebuildPage;
        this.stores = stores;
        this.aboutModel = aboutModel;
        this.termUseModel = termUseModel;
        this.privacyPolicyModel = privacyPolicyModel;
    }

    // Bits of mask mark the arguments that take their default value.
    public PowerOfResetApiReturnModel(PowerOfResetHomePageModel homePage, PowerOfResetProductPageModel productPage, PowerOfResetTransformationChartPageModel transformationChartPage, PowerOfResetRangePageModel rangePage, PowerOfResetRebuildPageModel rebuildPage, List list, AboutModel aboutModel, TermUseModel termUseModel, PrivacyPolicyModel privacyPolicyModel, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit replaces its argument. Pages and the three shared models become null, and
        // stores becomes a new empty ArrayList. Example: mask 32 keeps every argument except list,
        // which becomes an empty ArrayList; mask 511 (bits 1 through 256) gives every argument its
        // default.
        this((mask & 1) != 0 ? null : homePage, (mask & 2) != 0 ? null : productPage, (mask & 4) != 0 ? null : transformationChartPage, (mask & 8) != 0 ? null : rangePage, (mask & 16) == 0 ? rebuildPage : null, (mask & 32) != 0 ? new ArrayList() : list, (mask & 64) != 0 ? null : aboutModel, (mask & 128) != 0 ? null : termUseModel, (mask & 256) == 0 ? privacyPolicyModel : null);
    }

    /**
     * The five page getters and setters are declared only in this class and not in ApiReturnModel.
     * None of them check for null.
     */
    public final PowerOfResetHomePageModel getHomePage() {
        return this.homePage;
    }

    public final PowerOfResetProductPageModel getProductPage() {
        return this.productPage;
    }

    public final PowerOfResetTransformationChartPageModel getTransformationChartPage() {
        return this.transformationChartPage;
    }

    public final PowerOfResetRangePageModel getRangePage() {
        return this.rangePage;
    }

    public final PowerOfResetRebuildPageModel getRebuildPage() {
        return this.rebuildPage;
    }

    @Override
    public void setStores(List<StoresModel> stores) {
        // Keeps stores non-null after construction: passing null throws, so getStores never comes
        // to return null.
        Intrinsics.checkParameterIsNotNull(stores, "<set-?>");
        this.stores = stores;
    }

    @Override
    public List<StoresModel> getStores() {
        return this.stores;
    }

    @Override
    public void setAboutModel(AboutModel aboutModel) {
        this.aboutModel = aboutModel;
    }

    @Override
    public AboutModel getAboutModel() {
        return this.aboutModel;
    }

    @Override
    public void setTermUseModel(TermUseModel termUseModel) {
        this.termUseModel = termUseModel;
    }

    @Override
    public TermUseModel getTermUseModel() {
        return this.termUseModel;
    }

    @Override
    public void setPrivacyPolicyModel(PrivacyPolicyModel privacyPolicyModel) {
        this.privacyPolicyModel = privacyPolicyModel;
    }

    @Override
    public PrivacyPolicyModel getPrivacyPolicyModel() {
        return this.privacyPolicyModel;
    }

    public final void setHomePage(PowerOfResetHomePageModel homePage) {
        this.homePage = homePage;
    }

    public final void setProductPage(PowerOfResetProductPageModel productPage) {
        this.productPage = productPage;
    }

    public final void setTransformationChartPage(PowerOfResetTransformationChartPageModel transformationChartPage) {
        this.transformationChartPage = transformationChartPage;
    }

    public final void setRangePage(PowerOfResetRangePageModel rangePage) {
        this.rangePage = rangePage;
    }

    public final void setRebuildPage(PowerOfResetRebuildPageModel rebuildPage) {
        this.rebuildPage = rebuildPage;
    }

    public PowerOfResetApiReturnModel() {
        // 511 sets all nine mask bits, so each null passed here is replaced by its default: null
        // for the models and an empty ArrayList for stores.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }
}
