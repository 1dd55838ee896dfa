/*
 * Builds one SignatureApiReturnModel from a JSON object whose data array holds single-section
 * objects keyed home, mix, recommender, stores, about, term_of_use or privacy_policy. Each array
 * item is checked against those keys in a fixed order; the first key found decides which section
 * it fills, and that section is parsed with a plain Gson and stored through the matching setter.
 * SignatureRepository registers this class for the SignatureApiReturnModel type.
 */
package com.bravimex.www.essentialsbyartistry.api.signature.repository;

import android.util.Log;

import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;
import com.bravimex.www.essentialsbyartistry.signature.data.model.HomePage;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Mix;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Recommender;
import com.bravimex.www.essentialsbyartistry.signature.data.model.SignatureApiReturnModel;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

public final class SignatureDeserializer implements JsonDeserializer<SignatureApiReturnModel> {

    @Override
    public SignatureApiReturnModel deserialize(JsonElement json,
                                               Type typeOfT,
                                               JsonDeserializationContext context) {
        SignatureApiReturnModel result = new SignatureApiReturnModel();

        // A missing data member leaves jsonData null and the loop throws a NullPointerException;
        // data must be an array and each item an object, or Gson throws IllegalStateException.
        JsonElement jsonData = json.getAsJsonObject().get("data");

        // A new Gson has none of the caller's registered adapters, so the nested section types are
        // read by reflection.
        Gson gson = new Gson();
        for(JsonElement item : jsonData.getAsJsonArray()) {
            Log.d("signature_item", item.toString());
            // Check if home or not
            if (item.getAsJsonObject().has("home")) {
                // An item with several keys fills only the first matching section, and a later
                // item with the same key overwrites the earlier value.
                HomePage homePage = gson.fromJson(item.getAsJsonObject().get("home"), HomePage.class);
                result.setHomePage(homePage);
                continue;
            }

            // check if mix or not
            if (item.getAsJsonObject().has("mix")) {
                Mix mix = gson.fromJson(item.getAsJsonObject().get("mix"), Mix.class);
                result.setMix(mix);
                continue;
            }

            // check if recommender or not
            if (item.getAsJsonObject().has("recommender")) {
                Recommender recommender = gson.fromJson(item.getAsJsonObject().get("recommender"), Recommender.class);
                result.setRecommender(recommender);
                continue;
            }

            // check if stores or not
            if(item.getAsJsonObject().has("stores")) {
                // The token keeps the List<StoresModel> element type, which Gson needs to build
                // StoresModel objects instead of maps.
                Type type = (new StoresListTypeToken()).getType();
                List<StoresModel> stores = new Gson().fromJson(item.getAsJsonObject().getAsJsonArray("stores"), type);
                result.setStores((List) stores);
                continue;
            }

            if(item.getAsJsonObject().has("about")) {
                result.setAboutModel(new Gson().fromJson(item.getAsJsonObject().getAsJsonObject("about"), AboutModel.class));
                continue;
            }

            if(item.getAsJsonObject().has("term_of_use")) {
                result.setTermUseModel(new Gson().fromJson(item.getAsJsonObject().getAsJsonObject("term_of_use"), TermUseModel.class));
                continue;
            }

            if(item.getAsJsonObject().has("privacy_policy")) {
                result.setPrivacyPolicyModel(new Gson().fromJson(item.getAsJsonObject().getAsJsonObject("privacy_policy"), PrivacyPolicyModel.class));
                continue;
            }
        }

        // Sections absent from the array keep whatever the no-argument SignatureApiReturnModel
        // constructor set.
        return result;
    }
}
