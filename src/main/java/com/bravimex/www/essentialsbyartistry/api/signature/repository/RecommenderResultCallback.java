/*
 * Passes the outcome of the recommender answer post to a two-argument function: null and the
 * result data for a 2xx response with a body, otherwise an error message and null.
 * SignatureRepository.fetchRecommenderResult enqueues it.
 */
package com.bravimex.www.essentialsbyartistry.api.signature.repository;

import com.bravimex.www.essentialsbyartistry.shared.data.model.DataApiReturn;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderResult;

import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

public final class RecommenderResultCallback implements Callback<DataApiReturn<RecommenderResult>> {
    final Function2 callback;

    RecommenderResultCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<DataApiReturn<RecommenderResult>> call,
                           Response<DataApiReturn<RecommenderResult>> response) {
        if (response.isSuccessful() && response.body() != null) {
            this.callback.invoke(null, response.body().getData());
        } else {
            ResponseBody errorBody = response.errorBody();
            String errorText;
            try {
                errorText = errorBody != null ? errorBody.string() : null;
            } catch (IOException e) {
                // An IOException while reading the error body is rethrown unchecked, so the
                // callback is not invoked for that response.
                throw new RuntimeException(e);
            }
            this.callback.invoke(ApiClient.INSTANCE.extractErrorMessage(errorText), null);
        }
    }

    @Override
    public void onFailure(Call<DataApiReturn<RecommenderResult>> call, Throwable t) {
        // Network or conversion failures pass the throwable's message, which can itself be null.
        this.callback.invoke(t.getMessage(), null);
    }
}
