/*
 * Loads signature-section data through SignatureRepository and publishes each request's state as
 * an ApiResult on LiveData for observers. Each of the four load methods first posts a status-0
 * result, then hands the repository a callback that posts either a status-1 result holding the
 * data or a status-2 result holding the error message. loadSignature uses the base class's live
 * data and, on success, also caches each part in PaperSignatureCache. The other three loads each
 * have their own field.
 */
package com.bravimex.www.essentialsbyartistry.signature.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.bravimex.www.essentialsbyartistry.base.ApiResult;
import com.bravimex.www.essentialsbyartistry.base.BaseViewModel;
import com.bravimex.www.essentialsbyartistry.signature.cache.PaperSignatureCache;
import com.bravimex.www.essentialsbyartistry.api.signature.repository.SignatureRepository;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;
import com.bravimex.www.essentialsbyartistry.signature.data.model.MixtureResult;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderResult;
import com.bravimex.www.essentialsbyartistry.signature.data.model.SignatureApiReturnModel;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignatureViewModel  extends BaseViewModel<SignatureApiReturnModel> {

	private final SignatureRepository repository = new SignatureRepository();
	/**
	 * Each of these three fields receives only the results of its own load method.
	 */
	private final MutableLiveData<ApiResult<MixtureResult>> mixtureResult = new MutableLiveData<>();
	private final MutableLiveData<ApiResult<List<RecommenderQuestion>>> recommenderQuestions = new MutableLiveData<>();
	private final MutableLiveData<ApiResult<RecommenderResult>> recommenderResult = new MutableLiveData<>();

	public final MutableLiveData<ApiResult<MixtureResult>> getMixtureResult() {
		return this.mixtureResult;
	}

	public final MutableLiveData<ApiResult<List<RecommenderQuestion>>> getRecommenderQuestions() {
		return this.recommenderQuestions;
	}

	public final MutableLiveData<ApiResult<RecommenderResult>> getRecommenderResult() {
		return this.recommenderResult;
	}

	public final void loadSignature(String language) {
		Intrinsics.checkParameterIsNotNull(language, "language");
		// This first value replaces any earlier result, so observers see that a new request has
		// started before the repository replies.
		getLiveData().setValue(new ApiResult<>(0, null, null, 6, null));

		// A local class, so it reads the enclosing language parameter; each call gets its own
		// instance bound to that call's language.
		class SignatureCallback extends Lambda<Unit> implements Function2<String, SignatureApiReturnModel, Unit> {
			SignatureCallback() {
				// Arity 2 matches the two arguments of Function2.
				super(2);
			}

			@Override
			public Unit invoke(String errorMessage, SignatureApiReturnModel signatureApiReturnModel) {
				onResult(errorMessage, signatureApiReturnModel);
				return Unit.INSTANCE;
			}

			// On success every part of the model is cached for the requested language.
			public final void onResult(String errorMessage, SignatureApiReturnModel signatureApiReturnModel) {
				if (signatureApiReturnModel != null) {
					PaperSignatureCache.Companion companion = PaperSignatureCache.companion;
					// home, mix and recommender are the three keys that hasSignature checks, so
					// renaming them changes what counts as cached.
					companion.writeSignature(signatureApiReturnModel.getHomePage(), "home", language);
					companion.writeSignature(signatureApiReturnModel.getMix(), "mix", language);
					companion.writeSignature(signatureApiReturnModel.getRecommender(), "recommender", language);
					companion.writeSignature(signatureApiReturnModel.getAboutModel(), "about", language);
					companion.writeSignature(signatureApiReturnModel.getTermUseModel(), "termUse", language);
					companion.writeSignature(signatureApiReturnModel.getPrivacyPolicyModel(), "privacy", language);
					companion.writeSignature(signatureApiReturnModel.getStores(), "stores", language);
					// The writes above finish before this value is posted, so an observer reacting
					// to success can already read back whatever parts were stored.
					getLiveData().setValue(new ApiResult(1, signatureApiReturnModel, null, 4, null));
					return;
				}
				// A null model means failure, and errorMessage is passed on even if it is null.
				getLiveData().setValue(new ApiResult(2, null, errorMessage));
			}
		}
		// MutableLiveData.setValue must run on the main thread, so the repository has to deliver
		// this callback there.
		repository.fetchSignature(language, new SignatureCallback());
	}

	public final void loadMixture(String language, List<AmplifierItem> amplifiers) {
		Intrinsics.checkParameterIsNotNull(language, "language");
		Intrinsics.checkParameterIsNotNull(amplifiers, "amplifiers");
		this.mixtureResult.setValue(new ApiResult<>(0, null, null, 6, null));

		class MixtureCallback extends Lambda<Unit> implements Function2<String, MixtureResult, Unit> {
			MixtureCallback() {
				super(2);
			}

			@Override
			public Unit invoke(String errorMessage, MixtureResult mixtureResult) {
				onResult(errorMessage, mixtureResult);
				return Unit.INSTANCE;
			}

			public final void onResult(String errorMessage, MixtureResult mixtureResult) {
				// Success is decided by the result being non-null, not by errorMessage.
				if (mixtureResult != null) {
					SignatureViewModel.this.getMixtureResult().setValue(new ApiResult<>(1, mixtureResult, null, 4, null));
				} else {
					SignatureViewModel.this.getMixtureResult().setValue(new ApiResult<>(2, null, errorMessage));
				}
			}
		}
		this.repository.fetchMixture(language, amplifiers, new MixtureCallback());
	}

	public final void loadRecommenderQuestions(String language) {
		Intrinsics.checkParameterIsNotNull(language, "language");
		this.recommenderQuestions.setValue(new ApiResult<>(0, null, null, 6, null));
		class RecommenderQuestionsCallback extends Lambda<Unit> implements Function2<String, List<? extends RecommenderQuestion>, Unit> {
			RecommenderQuestionsCallback() {
				super(2);
			}

			@Override
			public Unit invoke(String errorMessage, List<? extends RecommenderQuestion> questions) {
				onResult(errorMessage, (List) questions);
				return Unit.INSTANCE;
			}

			// A message means the load failed, whatever list comes with it.
			public final void onResult(String errorMessage, List<RecommenderQuestion> questions) {
				// Throws if questions is null, even when a message is present, and then only the
				// first value stays posted; the repository must always pass a list.
				Intrinsics.checkParameterIsNotNull(questions, "questions");
				// Unlike the other loads, the outcome turns on errorMessage, so an empty list with
				// no message counts as success.
				if (errorMessage == null) {
					getRecommenderQuestions().setValue(new ApiResult<>(1, questions, null, 4, null));
				} else {
					getRecommenderQuestions().setValue(new ApiResult<>(2, null, errorMessage));
				}
			}
		}
		this.repository.fetchRecommenderQuestions(language, new RecommenderQuestionsCallback());
	}

	public final void loadRecommenderResult(String language, Map<Integer, List<String>> answers) {
		Intrinsics.checkParameterIsNotNull(language, "language");
		Intrinsics.checkParameterIsNotNull(answers, "answers");
		this.recommenderResult.setValue(new ApiResult<>(0, null, null, 6, null));
		class RecommenderResultCallback extends Lambda<Unit> implements Function2<String, RecommenderResult, Unit> {
			RecommenderResultCallback() {
				super(2);
			}

			@Override
			public Unit invoke(String errorMessage, RecommenderResult recommenderResult) {
				onResult(errorMessage, recommenderResult);
				return Unit.INSTANCE;
			}

			public final void onResult(String errorMessage, RecommenderResult recommenderResult) {
				// Same rule as loadMixture: a null result means failure, and errorMessage is
				// passed on.
				if (recommenderResult == null) {
					getRecommenderResult().setValue(new ApiResult(2, null, errorMessage));
				} else {
					getRecommenderResult().setValue(new ApiResult(1, recommenderResult, null, 4, null));
				}
			}
		}
		this.repository.fetchRecommenderResult(language, answers, new RecommenderResultCallback());
	}
}
