/*
 * Turns the Retrofit outcome of a mixture request into one call of a two-argument function: null
 * and the mixture data on success, or an error message and null otherwise.
 * SignatureRepository.fetchMixture enqueues it, and Retrofit decides which of the two methods
 * runs.
 */
package com.bravimex.www.essentialsbyartistry.api.signature.repository;

import com.bravimex.www.essentialsbyartistry.shared.data.model.DataApiReturn;
import com.bravimex.www.essentialsbyartistry.signature.data.model.MixtureResult;

import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

public final class MixtureCallback implements Callback<DataApiReturn<MixtureResult>> {
    final Function2 callback;

    MixtureCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<DataApiReturn<MixtureResult>> call, Response<DataApiReturn<MixtureResult>> response) {
        if (response.isSuccessful()) {
            DataApiReturn<MixtureResult> body = response.body();
            // Success needs a 2xx status and non-null data; a 2xx body without data falls through
            // to the error path, where errorBody() is null and extractErrorMessage receives null.
            if ((body != null ? body.getData() : null) != null) {
                this.callback.invoke(null, response.body().getData());
                return;
            }
        }
        ResponseBody errorBody = response.errorBody();
        String errorText;
        try {
            errorText = errorBody != null ? errorBody.string() : null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        this.callback.invoke(ApiClient.INSTANCE.extractErrorMessage(errorText), null);
    }

    @Override
    public void onFailure(Call<DataApiReturn<MixtureResult>> call, Throwable t) {
        this.callback.invoke(t.getMessage(), null);
    }
}
