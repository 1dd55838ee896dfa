/*
 * Forwards the signature content response, parsed with the Gson that SignatureRepository
 * configures, to a two-argument function as an error message and the model.
 */
package com.bravimex.www.essentialsbyartistry.api.signature.repository;

import com.bravimex.www.essentialsbyartistry.signature.data.model.SignatureApiReturnModel;

import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

public final class SignatureCallback implements Callback<SignatureApiReturnModel> {
    final Function2 callback;

    SignatureCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<SignatureApiReturnModel> call, Response<SignatureApiReturnModel> response) {
        // A non-2xx response gives the error body's message and no body.
        if (response.isSuccessful()) {
            // Every 2xx status counts as success, so the model passed here can be null when the
            // response has no body.
            this.callback.invoke(null, response.body());
        } else {
            // The error text comes from ApiClient.errorMessage, which receives the whole response.
            this.callback.invoke(ApiClient.INSTANCE.errorMessage(response), null);
        }
    }

    @Override
    public void onFailure(Call<SignatureApiReturnModel> call, Throwable t) {
        this.callback.invoke(t.getMessage(), null);
    }
}
