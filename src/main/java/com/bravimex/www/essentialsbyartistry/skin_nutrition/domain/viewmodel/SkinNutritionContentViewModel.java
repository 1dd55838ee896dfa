/*
 * Loads skin nutrition content for one language and version from the service and reports progress
 * and outcome through the inherited live data. loadContent first posts a result built with 0, then
 * gives the service a callback. On a non-null model the callback writes four parts of it into
 * SkinNutritionCache under "home", "stories", "solutions" and "videos" for that language, then
 * posts a result built with 1 that holds the model. On a null model it posts a result built with 2
 * that holds the service message.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.domain.viewmodel;

import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.base.BaseViewModel;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.api.SkinNutritionService;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.cache.SkinNutritionCache;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SkinNutritionApiReturnModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * ViewModel for Skin Nutrition content that fetches several types of data
 * and caches each of them per language
 */
public final class SkinNutritionContentViewModel extends BaseViewModel<SkinNutritionApiReturnModel> {

    /**
     * Created once per view model, so every loadContent call goes through the same service
     * instance.
     */
    private final SkinNutritionService apiService = new SkinNutritionService();

    public final void loadContent(final String language, String version) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(version, "version");

        // Posted before the request so observers get a result built with 0 first; the callback's
        // results come after it.
        getLiveData().setValue(new ApiResult<>(0, null, null, 6, null));

        // The local class captures the final language parameter, so every cache write for this
        // request uses the language it was made with.
        final class ContentLoadCallback extends Lambda<Unit> implements Function2<String, SkinNutritionApiReturnModel, Unit> {
            ContentLoadCallback() {
                super(2);
            }

            @Override
            public Unit invoke(String message, SkinNutritionApiReturnModel model) {
                onContentLoaded(message, model);
                return Unit.INSTANCE;
            }

            public final void onContentLoaded(String message, SkinNutritionApiReturnModel model) {
                if (model != null) {
                    // The cache is written before the live data is updated, so an observer that
                    // reacts to the result built with 1 can already read the new entries.
                    SkinNutritionCache.Companion.write(model.getHomePage(), "home", language);
                    SkinNutritionCache.Companion.write(model.getStories(), "stories", language);
                    SkinNutritionCache.Companion.write(model.getSolutions(), "solutions", language);
                    SkinNutritionCache.Companion.write(model.getVideos(), "videos", language);
                    getLiveData().setValue(new ApiResult<>(1, model, null, 4, null));
                } else {
                    // With no model nothing is written, so whatever the cache held for this
                    // language before stays in place.
                    getLiveData().setValue(new ApiResult<>(2, null, message));
                }
            }
        }

        // The request is sent last, after the result built with 0 is already posted.
        apiService.fetchContent(language, version, new ContentLoadCallback());
    }

}
