/*
 * Fetches signature content, recommender questions, recommender results and mixtures over Retrofit
 * and reports each outcome asynchronously through a Kotlin two-argument function taking an error
 * message and the data. The constructor builds the service once with a Gson that uses
 * SignatureDeserializer for the signature content. Each fetch method formats its arguments,
 * creates a call from SignatureApi and enqueues it with the callback class for that endpoint.
 */
package com.bravimex.www.essentialsbyartistry.api.signature.repository;

import com.bravimex.www.essentialsbyartistry.shared.data.model.DataApiReturn;
import com.bravimex.www.essentialsbyartistry.signature.data.model.AmplifierItem;
import com.bravimex.www.essentialsbyartistry.signature.data.model.MixtureResult;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderQuestion;
import com.bravimex.www.essentialsbyartistry.signature.data.model.RecommenderResult;
import com.bravimex.www.essentialsbyartistry.signature.data.model.SignatureApiReturnModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.bravimex.www.essentialsbyartistry.network.ApiClient;

public final class SignatureRepository {
    private SignatureApi api;

    /**
     * Every path starts with the language code, which fills the {lang} segment.
     */
    public interface SignatureApi {
        @GET("{lang}/content/signature")
        Call<SignatureApiReturnModel> getSignatureContent(@Path("lang") String lang);

        @GET("{lang}/question")
        Call<DataApiReturn<List<RecommenderQuestion>>> getRecommenderQuestions(@Path("lang") String lang);

        /**
         * With encoded set to true, the answer keys and comma-joined values are sent as given,
         * without further URL encoding.
         */
        @FormUrlEncoded
        @POST("{lang}/recommender")
        Call<DataApiReturn<RecommenderResult>> postRecommender(@Path("lang") String lang,
                                                               @FieldMap(encoded = true) Map<String, String> map);

        /**
         * The mixtures segment carries the comma-joined amplifier types built by fetchMixture.
         */
        @GET("{lang}/mixture/{mixtures}")
        Call<DataApiReturn<MixtureResult>> getMixture(@Path("lang") String lang,
                                                      @Path("mixtures") String mixtures);
    }

    public SignatureRepository() {
        GsonBuilder builder = new GsonBuilder();
        Type type = new SignatureTypeToken().getType();
        builder.registerTypeAdapter(type, new SignatureDeserializer());
        Gson gson = builder.create();
        api = ApiClient.INSTANCE.createService(SignatureApi.class, gson);
    }

    public void fetchSignature(String language,
                               Function2<? super String, ? super SignatureApiReturnModel, Unit> callback) {
        Call<SignatureApiReturnModel> call = api.getSignatureContent(language);
        // enqueue returns at once; the callback runs later, when the response or failure arrives.
        call.enqueue(new SignatureCallback(callback));
    }

    public void fetchRecommenderQuestions(String language,
                                          Function2<? super String, ? super List<RecommenderQuestion>, Unit> callback) {
        Call<DataApiReturn<List<RecommenderQuestion>>> call = api.getRecommenderQuestions(language);
        call.enqueue(new RecommenderQuestionsCallback(callback));
    }

    public void fetchMixture(String language, List<AmplifierItem> amplifiers,
                    Function2<? super String, ? super MixtureResult, Unit> callback) {
        // Amplifier types are joined with commas in list order, and amplifiers with a null type
        // are skipped; types "a" and "b" give "a,b", and an empty list gives an empty string.
        String amplifierString = "";
        int index = 0;
        for(AmplifierItem item : amplifiers) {
            int nextIndex = index + 1;
            // The check throws if the int index wraps past Integer.MAX_VALUE.
            if(index < 0) CollectionsKt.throwIndexOverflow();
            String itemId = item.getType();
            if(itemId != null) {
                amplifierString = index == 0 ? itemId : amplifierString + "," + itemId;
            }
            index = nextIndex;
        }

        Call<DataApiReturn<MixtureResult>> call = api.getMixture(language, amplifierString);
        call.enqueue(new MixtureCallback(callback));
    }

    public void fetchRecommenderResult(String language, Map<Integer, List<String>> answers,
                                       Function2<? super String, ? super RecommenderResult, Unit> callback) {
        // LinkedHashMap keeps the form fields in the order the answers map iterates.
        Map<String, String> answersMap = new LinkedHashMap<>();
        for(Map.Entry<Integer, List<String>> entry : answers.entrySet()) {
            String answer = "";
            int index = 0;
            for(Object item : entry.getValue()) {
                int nextIndex = index + 1;
                if(index < 0) CollectionsKt.throwIndexOverflow();
                String value = (String) item;
                // Each answer list is joined with commas, so {3: [a, b], 5: [c]} becomes fields
                // 3=a,b and 5=c, and an empty list becomes an empty value.
                answer = index == 0 ? value : answer + "," + value;
                index = nextIndex;
            }
            // Question ids become decimal string keys; a null key throws on intValue.
            answersMap.put(String.valueOf(entry.getKey().intValue()), answer);
        }

        Call<DataApiReturn<RecommenderResult>> call = api.postRecommender(language, answersMap);
        call.enqueue(new RecommenderResultCallback(callback));
    }
}
