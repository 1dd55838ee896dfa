/*
 * Turns the content endpoint's JSON, an object whose "data" array holds one section per item, into
 * a single EssentialsApiReturnModel. Each item is tested for a known section key. The matching
 * section is parsed with a fresh Gson into its model or list and stored through the model's
 * setter. List sections use the TypeToken subclasses in this package to keep their element types.
 * Sections absent from the response are never set, so they keep whatever the model's constructor
 * gave them.
 */
package com.bravimex.www.essentialsbyartistry.network.api;

import android.util.Log;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.EssentialsApiReturnModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EssentialsDeserializer implements JsonDeserializer<EssentialsApiReturnModel> {
    @Override
    public EssentialsApiReturnModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // A fresh result for each call, filled in as items are recognised.
        EssentialsApiReturnModel data = new EssentialsApiReturnModel();
        JsonElement jsonArray = json.getAsJsonObject().get("data");
        // A missing "data" field makes this check throw. A non-object root or a non-array "data"
        // makes the conversions throw, so malformed input aborts deserialization.
        Intrinsics.checkNotNullExpressionValue(jsonArray, "json.asJsonObject.get(\"data\")");
        // each item of "data" carries one section of the content
        for (JsonElement item : jsonArray.getAsJsonArray()) {
            // Logs the full JSON text of each item at debug level under the tag "item".
            Log.d("item", item.toString());
            // Keys are tested in this fixed order, and continue skips the remaining tests. An item
            // holding both "main_page" and "stores" therefore fills only the main pages. When two
            // items carry the same key, the later one overwrites the earlier.
            if(item.getAsJsonObject().has("main_page")) {
                // Parses with a plain Gson, without the adapter registered in
                // EssentialsRepository.
                Object parsed = (new Gson()).fromJson(item.getAsJsonObject().getAsJsonArray("main_page"), (new MainPageListType()).getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson<MutableL\u2026ainPageModel>>() {}.type)");
                data.setMain_page((List)parsed);
                continue;
            }

            if(item.getAsJsonObject().has("product_list")) {
                Object parsed = (new Gson()).fromJson(item.getAsJsonObject().getAsJsonArray("product_list"), (new ProductListType()).getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson<MutableL\u2026uctListModel>>() {}.type)");
                data.setProduct_list((List)parsed);
                continue;
            }

            if(item.getAsJsonObject().has("product_page")) {
                Object parsed = (new Gson()).fromJson(item.getAsJsonObject().getAsJsonArray("product_page"), (new ProductPageListType()).getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson<MutableL\u2026uctPageModel>>() {}.type)");
                data.setProduct_page((List)parsed);
                continue;
            }

            if(item.getAsJsonObject().has("video_list")) {
                Object parsed = (new Gson()).fromJson(item.getAsJsonObject().getAsJsonArray("video_list"), (new VideoListType()).getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson<MutableL\u2026deoListModel>>() {}.type)");
                data.setVideo_list((List)parsed);
                continue;
            }

            if(item.getAsJsonObject().has("vitamin_sheet_mask")) {
                Object parsed = (new Gson()).fromJson(item.getAsJsonObject().getAsJsonArray("vitamin_sheet_mask"), (new VitaminSheetMaskListType()).getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson<MutableL\u2026eetMaskModel>>() {}.type)");
                data.setVitamin_sheet_mask((List)parsed);
                continue;
            }

            if(item.getAsJsonObject().has("stores")) {
                Object parsed = (new Gson()).fromJson(item.getAsJsonObject().getAsJsonArray("stores"), (new StoresListType()).getType());
                Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson<MutableL\u2026<StoresModel>>() {}.type)");
                data.setStores((List)parsed);
                continue;
            }

            // The about, term_use and privacy_policy sections are single JSON objects, not arrays,
            // and parse straight into their model classes.
            if(item.getAsJsonObject().has("about")) {
                data.setAboutModel((new Gson()).fromJson(item.getAsJsonObject().getAsJsonObject("about"), AboutModel.class));
                continue;
            }

            if(item.getAsJsonObject().has("term_use")) {
                data.setTermUseModel((new Gson()).fromJson(item.getAsJsonObject().getAsJsonObject("term_use"), TermUseModel.class));
                continue;
            }

            if(item.getAsJsonObject().has("privacy_policy")) {
                data.setPrivacyPolicyModel((new Gson()).fromJson(item.getAsJsonObject().getAsJsonObject("privacy_policy"), PrivacyPolicyModel.class));
                continue;
            }

            // This is the last key tested, so no continue is needed. Its parsed list is stored
            // without the not-null check the other list branches use. Items matching none of the
            // keys are skipped without notice.
            if(item.getAsJsonObject().has("user_guide")) {
                data.setUserGuideModels((List)(new Gson()).fromJson(item.getAsJsonObject().getAsJsonArray("user_guide"), (new UserGuideListType()).getType()));
            }
        }
        // Returned even when no item matched, in which case every section is left unset.
        return data;
    }
}
