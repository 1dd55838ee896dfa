/*
 * Fetches the skin nutrition content for one language and version through Retrofit, using a Gson
 * that reads the body by hand. The constructor registers SkinNutritionDeserializer for the model
 * type and builds the API from that Gson. fetchContent enqueues the call and wraps the caller's
 * function in SkinNutritionCallback, which turns each response or failure into a message-or-model
 * pair.
 */
package com.bravimex.www.essentialsbyartistry.skin_nutrition.api;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.HomePage;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SkinNutritionApiReturnModel;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.SolutionPage;
import com.bravimex.www.essentialsbyartistry.skin_nutrition.data.model.StoryPage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

public final class SkinNutritionService {
    private final SkinNutritionApi api;

    public interface SkinNutritionApi {
        /**
         * The language fills the path segment; a null version makes Retrofit leave the query
         * parameter out.
         */
        @GET("{lang}/content/skin_nutrition")
        Call<SkinNutritionApiReturnModel> fetchContent(@Path("lang") String language, @Query("version") String version);
    }

    /**
     * Calls back (null, body) on a 2xx, (null, null) on another status and (message, null) on
     * failure.
     */
    public static final class SkinNutritionCallback implements Callback<SkinNutritionApiReturnModel> {
        final Function2<? super String, ? super SkinNutritionApiReturnModel, Unit> callback;

        SkinNutritionCallback(Function2<? super String, ? super SkinNutritionApiReturnModel, Unit> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<SkinNutritionApiReturnModel> call, Response<SkinNutritionApiReturnModel> response) {
            if (response.isSuccessful()) {
                // body() may be null on a 2xx with no content, so the model argument can be null
                // here too.
                callback.invoke(null, response.body());
            } else {
                // On a non-2xx status, the first argument is ApiClient's error text for the
                // response, and no model is passed.
                callback.invoke(ApiClient.INSTANCE.errorMessage(response), null);
            }
        }

        @Override
        public void onFailure(Call<SkinNutritionApiReturnModel> call, Throwable t) {
            // The throwable's message may itself be null, so the callback can receive two nulls.
            callback.invoke(t.getMessage(), null);
        }
    }

    /**
     * A concrete subclass captures the model type, which the constructor uses as the key for the
     * custom deserializer.
     */
    public static final class SkinNutritionTypeToken extends TypeToken<SkinNutritionApiReturnModel> {
    }

    /**
     * Reads a body shaped as {"data":[{section: value}, ...]}.
     */
    public static final class SkinNutritionDeserializer implements JsonDeserializer<SkinNutritionApiReturnModel> {
        @Override
        public SkinNutritionApiReturnModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            SkinNutritionApiReturnModel model = new SkinNutritionApiReturnModel();
            // A plain Gson parses each section, so this deserializer is not entered again for
            // nested values.
            Gson gson = new Gson();
            // The body must be an object with a data array, or this line throws. Each element is
            // one section object, and a later element with the same key overwrites an earlier one.
            for (JsonElement item : json.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject section = item.getAsJsonObject();
                // Only the first matching key in each object is read, in the order home, stories,
                // solutions, videos, stores, about, term_use, privacy_policy; unknown keys are
                // skipped. An element holding both about and stores sets only stores.
                if (section.has("home")) {
                    model.setHomePage(gson.fromJson(section.get("home"), HomePage.class));
                } else if (section.has("stories")) {
                    // The anonymous TypeToken keeps the element type, so Gson builds StoryPage
                    // objects rather than maps.
                    model.setStories(gson.fromJson(section.get("stories"), new TypeToken<List<StoryPage>>() {}.getType()));
                } else if (section.has("solutions")) {
                    model.setSolutions(gson.fromJson(section.get("solutions"), new TypeToken<List<SolutionPage>>() {}.getType()));
                } else if (section.has("videos")) {
                    model.setVideos(gson.fromJson(section.get("videos"), new TypeToken<List<VideoListModel>>() {}.getType()));
                } else if (section.has("stores")) {
                    model.setStores(gson.fromJson(section.get("stores"), new TypeToken<List<StoresModel>>() {}.getType()));
                } else if (section.has("about")) {
                    model.setAboutModel(gson.fromJson(section.get("about"), AboutModel.class));
                } else if (section.has("term_use")) {
                    model.setTermUseModel(gson.fromJson(section.get("term_use"), TermUseModel.class));
                } else if (section.has("privacy_policy")) {
                    model.setPrivacyPolicyModel(gson.fromJson(section.get("privacy_policy"), PrivacyPolicyModel.class));
                }
            }
            return model;
        }
    }

    public SkinNutritionService() {
        // Registered for the exact model type, so only the top-level body goes through the custom
        // reader.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new SkinNutritionTypeToken().getType(), new SkinNutritionDeserializer())
                .create();
        this.api = ApiClient.INSTANCE.createService(SkinNutritionApi.class, gson);
    }

    public final void fetchContent(String language, String version, Function2<? super String, ? super SkinNutritionApiReturnModel, Unit> callback) {
        // A null language or callback throws at once, before any request is made; version may be
        // null.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.api.fetchContent(language, version).enqueue(new SkinNutritionCallback(callback));
    }
}
