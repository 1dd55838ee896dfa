/*
 * Adapts a Retrofit callback to a two-argument function that receives an error message and a
 * parsed response, invoking it once when the request finishes.
 */
package com.bravimex.www.essentialsbyartistry.network.api;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

public final class EssentialsCallback implements Callback<EssentialsApiReturnModel> {
    /**
     * Called as (error message, body). It is a raw Function2, so both arguments are passed
     * untyped.
     */
    final Function2 callback;

    EssentialsCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<EssentialsApiReturnModel> call, Response<EssentialsApiReturnModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A non-2xx status reports the error body's message and no body. A 2xx can still carry a
        // null body.
        if(response.isSuccessful()) {
            callback.invoke(null, response.body());
        } else {
            callback.invoke(ApiClient.INSTANCE.errorMessage(response), null);
        }
    }

    @Override
    public void onFailure(Call<EssentialsApiReturnModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network and conversion failures end up here. getMessage can itself be null, so a null
        // message together with a null body also signals failure.
        callback.invoke(t.getMessage(), null);
    }
}
