/*
 * ViewModel that keeps one SignatureViewModel for its whole life and forwards to it. loadQuestions
 * starts a fetch for the given language, and getQuestions hands out the inner object's LiveData,
 * so callers observe the results without holding the inner object.
 */
package com.bravimex.www.essentialsbyartistry.signature.view.recommender;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;
import com.bravimex.www.essentialsbyartistry.signature.viewmodel.SignatureViewModel;

import java.util.List;

/**
 * Loads the recommender questions through its own SignatureViewModel, as MixtureViewModel does for
 * the mixture.
 */
public final class RecommenderViewModel extends ViewModel {
    private final SignatureViewModel signatureViewModel = new SignatureViewModel();

    public final void loadQuestions(String language) {
        this.signatureViewModel.loadRecommenderQuestions(language);
    }

    public final LiveData<ApiResult<List<RecommenderQuestion>>> getQuestions() {
        return this.signatureViewModel.getRecommenderQuestions();
    }
}
