/*
 * Delivers the recommender question list from a Retrofit response to a two-argument function as an
 * error message and a list; SignatureRepository.fetchRecommenderQuestions enqueues it. Raw types
 * are used, so the body is cast to DataApiReturn here.
 */
package com.bravimex.www.essentialsbyartistry.api.signature.repository;

import com.bravimex.www.essentialsbyartistry.shared.data.model.DataApiReturn;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

public final class RecommenderQuestionsCallback implements Callback {
    final Function2 callback;

    RecommenderQuestionsCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Any 2xx response with a body counts as success, and its data is passed even when it is
        // null.
        if (response.isSuccessful() && response.body() != null) {
            this.callback.invoke(null, ((DataApiReturn) response.body()).getData());
        } else {
            ResponseBody errorBody = response.errorBody();
            String errorText;
            try {
                errorText = errorBody != null ? errorBody.string() : null;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Both failure paths pass an empty list instead of null as the data argument.
            this.callback.invoke(ApiClient.INSTANCE.extractErrorMessage(errorText), CollectionsKt.emptyList());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        this.callback.invoke(t.getMessage(), CollectionsKt.emptyList());
    }
}
