/*
 * Fetches all content for one language, writes each section of the response into the shared
 * EssentialsCache under that language, then reports the outcome through the inherited LiveData.
 * loadContent first posts status 0 with no data or message, then hands a callback to the
 * repository. That callback posts status 1 with the model when one arrives, or status 2 with the
 * repository's message when the model is null. The cache writes happen before the success value,
 * so an observer reacting to status 1 can read the cached sections.
 */
package com.bravimex.www.essentialsbyartistry.home.viewmodel;

import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.base.BaseViewModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.UserGuideModel;
import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.network.api.EssentialsRepository;
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeViewModel extends BaseViewModel<EssentialsApiReturnModel> {
    private final EssentialsRepository repository;

    public HomeViewModel() {
        repository = new EssentialsRepository();
    }

    /**
     * Language must be non-null; it is both the repository query and the cache key for every saved
     * section.
     */
    public final void loadContent(final String language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        // Mask 6 nulls both data and message, so observers see status 0 alone before any response
        // arrives.
        getLiveData().setValue(new ApiResult<EssentialsApiReturnModel>(0, null, null, 6, null));
        repository.fetchEssentials(language, new Function2<String, EssentialsApiReturnModel, Unit>() {
            @Override
            public Unit invoke(String message, EssentialsApiReturnModel model) {
                // MutableLiveData.setValue must run on the main thread, so this callback relies on
                // the repository invoking it there.
                onResult(message, model);
                return Unit.INSTANCE;
            }

            public final void onResult(String message, EssentialsApiReturnModel model) {
                if (model != null) {
                    List<UserGuideModel> userGuideModels;
                    AboutModel aboutModel;
                    PrivacyPolicyModel privacyPolicyModel;
                    TermUseModel termUseModel;
                    EssentialsCache.CacheAccess  cache = EssentialsCache.companion;
                    cache.saveMainPages(model.getMain_page(), language);
                    cache.saveProductList(model.getProduct_list(), language);
                    cache.saveProductPages(model.getProduct_page(), language);
                    cache.saveVitaminSheetMask(model.getVitamin_sheet_mask(), language);
                    cache.saveVideoList(model.getVideo_list(), language);
                    cache.saveStores(model.getStores(), language);

                    // The four sections below are required. If any is null the method throws; the
                    // sections saved above stay in the cache, and neither status 1 nor status 2 is
                    // posted.
                    userGuideModels = model.getUserGuideModels();

                    if (userGuideModels == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    cache.saveUserGuides(CollectionsKt.toList(userGuideModels), language);

                    aboutModel = model.getAboutModel();

                    if (aboutModel == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    cache.saveAbout(aboutModel, language);

                    privacyPolicyModel = model.getPrivacyPolicyModel();

                    if (privacyPolicyModel == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    cache.savePrivacyPolicy(privacyPolicyModel, language);

                    termUseModel = model.getTermUseModel();

                    if (termUseModel == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    cache.saveTermUse(termUseModel, language);
                    // Mask 4 drops the message, so a success carries only the model.
                    getLiveData().setValue(new ApiResult<EssentialsApiReturnModel>(1, model, null, 4, null));
                } else {
                    // A null model counts as failure whatever the message holds, and that message
                    // may itself be null.
                    getLiveData().setValue(new ApiResult<EssentialsApiReturnModel>(2, null, message));
                }
            }
        });
    }
}
