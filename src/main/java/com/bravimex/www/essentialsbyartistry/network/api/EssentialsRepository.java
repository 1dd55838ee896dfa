/*
 * Builds a Retrofit service whose Gson sends EssentialsApiReturnModel through
 * EssentialsDeserializer. It then fetches the content for one language asynchronously and reports
 * the outcome through a callback.
 */
package com.bravimex.www.essentialsbyartistry.network.api;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public final class EssentialsRepository {
    private EssentialsApi apiService;

    public EssentialsRepository() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registering for the exact EssentialsApiReturnModel type makes the custom deserializer
        // handle the whole response body.
        gsonBuilder.registerTypeAdapter((new EssentialsTypeToken()).getType(), new EssentialsDeserializer());
        Gson gson = gsonBuilder.create();
        ApiClient apiClient = ApiClient.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(gson, "gson");
        this.apiService = apiClient.createService(EssentialsRepository.EssentialsApi.class, gson);
    }

    public final void fetchEssentials(String language, Function2<? super String, ? super EssentialsApiReturnModel, Unit> callback) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Call<EssentialsApiReturnModel> call = this.apiService.getEssentials(language);
        // enqueue returns at once; the callback runs later, through EssentialsCallback.
        call.enqueue(new EssentialsCallback(callback));
    }

    public interface EssentialsApi {
        /**
         * The language fills the path segment, so "fr" requests fr/content/essential?version=2.0
         * relative to the service's base URL.
         */
        @GET("{lang}/content/essential?version=2.0")
        Call<EssentialsApiReturnModel> getEssentials(@Path("lang") String language);
    }
}
