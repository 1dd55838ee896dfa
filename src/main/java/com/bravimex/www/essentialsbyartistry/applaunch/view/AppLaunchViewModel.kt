/*
 * Loads one content section of the app at a time and preloads that section's images before launch
 * continues. A numeric step picks which of four child view models fetches data in the chosen
 * language, and the same step picks which image collector runs in saveData. Callers set the
 * language, and the step if it is not essentials, before calling loadSelectedData. They then pass
 * the loaded model to setApiReturnModel, call saveData, and observe getLaunchStatus for preload
 * progress.
 */
package com.bravimex.www.essentialsbyartistry.applaunch.view

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.bravimex.www.essentialsbyartistry.base.ApiResult
import com.bravimex.www.essentialsbyartistry.base.ImagePreloadManager
import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetApiReturnModel
import com.bravimex.www.essentialsbyartistry.power_of_reset.presentation.PowerOfResetViewModel
import com.bravimex.www.essentialsbyartistry.shared.data.model.ApiReturnModel
import com.bravimex.www.essentialsbyartistry.signature.data.model.SignatureApiReturnModel
import com.bravimex.www.essentialsbyartistry.signature.viewmodel.SignatureViewModel
import com.bravimex.www.essentialsbyartistry.skin_nutrition.domain.viewmodel.SkinNutritionContentViewModel
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SkinNutritionApiReturnModel
import com.bravimex.www.essentialsbyartistry.home.viewmodel.HomeViewModel

class AppLaunchViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Starts at ESSENTIALS_STEP, so loading and saving target essentials until setStep is
     * called.
     */
    private var step: Int = ESSENTIALS_STEP

    /**
     * Each child view model is created here and held for this object's lifetime, so the LiveData
     * returned by the getters below stays the same instance across calls.
     */
    private val signatureViewModel = SignatureViewModel()
    private val essentialsViewModel = HomeViewModel()
    private val powerOfResetViewModel = PowerOfResetViewModel()
    private val skinNutritionViewModel = SkinNutritionContentViewModel()

    /**
     * This is lateinit, so getSelectedLanguage or loadSelectedData throws
     * UninitializedPropertyAccessException if it runs before setSelectedLanguage.
     */
    private lateinit var selectedLanguage: String
    /**
     * This is stored as the base type and cast in saveData to the subtype matching the current
     * step, so a model from a different section throws ClassCastException there.
     */
    private lateinit var apiReturnModel: ApiReturnModel
    private val imagePreloadManager = ImagePreloadManager(application)


    fun getStep() = step

    fun getSelectedLanguage() = selectedLanguage

    fun loadSelectedData() {
        // A step outside 1 to 4 matches no branch, so nothing is loaded and no LiveData changes.
        when(step){
            SIGNATURE_STEP -> signatureViewModel.loadSignature(selectedLanguage)
            ESSENTIALS_STEP -> essentialsViewModel.loadContent(selectedLanguage)
            POWER_OF_RESET_STEP -> powerOfResetViewModel.loadPowerOfReset(selectedLanguage)
            SKIN_NUTRITION_STEP -> skinNutritionViewModel.loadContent(selectedLanguage, "1.0")
        }
    }

    /**
     * This is the same state object that saveData resets, so observers see the reset followed by
     * the collector's progress.
     */
    fun getLaunchStatus(): LiveData<ApiResult<Boolean>> {
        return imagePreloadManager.state
    }

    fun getEssentialsData(): LiveData<ApiResult<EssentialsApiReturnModel>> {
        return essentialsViewModel.getLiveData()
    }

    fun getPowerOfResetData(): LiveData<ApiResult<PowerOfResetApiReturnModel>> {
        return powerOfResetViewModel.getLiveData()
    }

    fun getSignatureData(): LiveData<ApiResult<SignatureApiReturnModel>> {
        return signatureViewModel.getLiveData()
    }

    fun getSkinNutritionData(): LiveData<ApiResult<SkinNutritionApiReturnModel>> {
        return skinNutritionViewModel.getLiveData()
    }

    fun setApiReturnModel(model: ApiReturnModel){
        apiReturnModel = model
    }

    /**
     * Any Int is accepted, but only the four companion values cause loading or collecting.
     */
    fun setStep(step: Int){
        this.step = step
    }

    fun setSelectedLanguage(language: String){
        this.selectedLanguage = language
    }

    // Resets the preload state and collects the images of the current step's content
    fun saveData(){
        // If either value is still unset, saveData returns without touching the preload state.
        if(this::apiReturnModel.isInitialized && this::selectedLanguage.isInitialized){
            // LiveData.setValue must be called on the main thread, so saveData must be called from
            // there too.
            imagePreloadManager.state.setValue(ApiResult(0, null, null))
            imagePreloadManager.reset()
            when(step){
                SIGNATURE_STEP -> imagePreloadManager.collectSignatureImages(selectedLanguage, apiReturnModel as SignatureApiReturnModel)
                ESSENTIALS_STEP -> imagePreloadManager.collectEssentialsImages(selectedLanguage, apiReturnModel as EssentialsApiReturnModel)
                POWER_OF_RESET_STEP -> imagePreloadManager.collectPowerOfResetImages(selectedLanguage, apiReturnModel as PowerOfResetApiReturnModel)
                SKIN_NUTRITION_STEP -> imagePreloadManager.collectSkinNutritionImages(selectedLanguage, apiReturnModel as SkinNutritionApiReturnModel)
            }
        }
    }

    companion object {
        /**
         * These constants are private, so callers of setStep must pass the raw numbers 1 to 4.
         */
        private const val SIGNATURE_STEP = 1
        private const val ESSENTIALS_STEP = 2
        private const val POWER_OF_RESET_STEP = 3
        private const val SKIN_NUTRITION_STEP = 4
    }
}
