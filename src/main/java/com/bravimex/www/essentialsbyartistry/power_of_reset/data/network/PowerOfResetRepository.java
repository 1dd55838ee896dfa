/*
 * Fetches the reset content for a language over Retrofit and hands the outcome to a two-argument
 * function. The constructor builds a Gson that routes PowerOfResetApiReturnModel through
 * PowerOfResetDeserializer and asks ApiClient for the service, and loadContent enqueues the
 * request. PowerOfResetApiCallback turns Retrofit's success, error and failure callbacks into
 * calls with an error message first and a model second.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.network;

import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetApiReturnModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

public final class PowerOfResetRepository {
    private PowerOfResetApi api;

    public interface PowerOfResetApi {
        /**
         * The language fills the first path segment, so en requests en/content/14_night_reset
         * relative to the service's base URL.
         */
        @GET("{lang}/content/14_night_reset")
        Call<PowerOfResetApiReturnModel> fetchContent(@Path("lang") String language);
    }

    public static final class PowerOfResetApiCallback implements Callback<PowerOfResetApiReturnModel> {
        final Function2 callback;

        PowerOfResetApiCallback(Function2 callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<PowerOfResetApiReturnModel> call, Response<PowerOfResetApiReturnModel> response) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            Intrinsics.checkParameterIsNotNull(response, "response");
            // The first branch passes the response body as the model. The second passes the error
            // body's message, and a failure passes only the throwable's message; either can be
            // null, so a null model may come with a null message.
            if (response.isSuccessful()) {
                this.callback.invoke(null, response.body());
            } else {
                this.callback.invoke(ApiClient.INSTANCE.errorMessage(response), null);
            }
        }

        @Override
        public void onFailure(Call<PowerOfResetApiReturnModel> call, Throwable t) {
            Intrinsics.checkParameterIsNotNull(call, "call");
            Intrinsics.checkParameterIsNotNull(t, "t");
            this.callback.invoke(t.getMessage(), null);
        }
    }

    /**
     * Subclassed so getType yields the full PowerOfResetApiReturnModel type for
     * registerTypeAdapter.
     */
    public static final class PowerOfResetModelTypeToken extends com.google.gson.reflect.TypeToken<PowerOfResetApiReturnModel> {
        PowerOfResetModelTypeToken() {
        }
    }

    public final void loadContent(String language, Function2<? super String, ? super PowerOfResetApiReturnModel, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(language, "language");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // enqueue returns at once, and Retrofit calls the callback when the request completes or
        // fails.
        this.api.fetchContent(language).enqueue(new PowerOfResetApiCallback(callback));
    }

    public PowerOfResetRepository() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter must be registered before create, because GsonBuilder settings do not affect
        // a Gson already created.
        gsonBuilder.registerTypeAdapter(new PowerOfResetModelTypeToken().getType(), new PowerOfResetDeserializer());
        Gson gson = gsonBuilder.create();
        ApiClient apiClient = ApiClient.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull(gson, "gson");
        this.api = (PowerOfResetApi) apiClient.createService(PowerOfResetApi.class, gson);
    }
}
