/*
 * Loads reset content for a language and publishes it through the LiveData from BaseViewModel. A
 * status-0 result goes out first, then the repository request runs. Its callback caches every
 * section of a returned model under that language and then publishes status 1 with the model. When
 * no model arrives it publishes status 2 with the message instead.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.presentation;

import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.base.BaseViewModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetApiReturnModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.PowerOfResetCache;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.network.PowerOfResetRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PowerOfResetViewModel extends BaseViewModel<PowerOfResetApiReturnModel> {
    private final PowerOfResetRepository repository = new PowerOfResetRepository();

    public final void loadPowerOfReset(String language) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        getLiveData().setValue(new ApiResult<>(0, null, null, 6, null));
        // A local class so it can capture language for the cache keys; super(2) matches the two
        // parameters invoke takes.
        final class PowerOfResetSaveCallback extends Lambda<Unit> implements Function2<String, PowerOfResetApiReturnModel, Unit> {
            PowerOfResetSaveCallback() {
                super(2);
            }

            @Override
            public Unit invoke(String message, PowerOfResetApiReturnModel returnModel) {
                onLoaded(message, returnModel);
                return Unit.INSTANCE;
            }

            public final void onLoaded(String message, PowerOfResetApiReturnModel returnModel) {
                // A non-null model counts as success even if a message is also present. A null
                // model with a null message still gives status 2 with no message.
                if (returnModel != null) {
                    PowerOfResetCache.Companion cache = PowerOfResetCache.companion;
                    // writeModel results are ignored, so a failed cache write does not stop the
                    // success result, and null sections are passed on as they are. Writing before
                    // setValue lets an observer reacting to success already read this language's
                    // entries.
                    cache.writeModel(returnModel.getHomePage(), "home_page", language);
                    cache.writeModel(returnModel.getProductPage(), "product_page", language);
                    cache.writeModel(returnModel.getTransformationChartPage(), "transformation_page", language);
                    cache.writeModel(returnModel.getRangePage(), "range_page", language);
                    cache.writeModel(returnModel.getRebuildPage(), "rebuild", language);
                    cache.writeModel(returnModel.getAboutModel(), "about", language);
                    cache.writeModel(returnModel.getPrivacyPolicyModel(), "privacy", language);
                    cache.writeModel(returnModel.getTermUseModel(), "termUse", language);
                    PowerOfResetViewModel.this.getLiveData().setValue(new ApiResult<>(1, returnModel, null, 4, null));
                    return;
                }
                PowerOfResetViewModel.this.getLiveData().setValue(new ApiResult<>(2, null, message));
            }
        }
        this.repository.loadContent(language, new PowerOfResetSaveCallback());
    }
}
