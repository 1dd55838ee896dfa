/*
 * Turns the content endpoint's JSON into one PowerOfResetApiReturnModel. It walks the root
 * object's data array item by item and matches each object item by its key to one page model.
 * Plain Gson parses that model, which is stored through the matching setter. An about_us item also
 * fills the about model and then scans its sections for the privacy policy and terms of use.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.data.network;

import android.util.Log;

import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetApiReturnModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetHomePageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetProductPageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetRangePageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetRebuildPageModel;
import com.bravimex.www.essentialsbyartistry.power_of_reset.data.model.PowerOfResetTransformationChartPageModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Iterator;

public final class PowerOfResetDeserializer implements JsonDeserializer<PowerOfResetApiReturnModel> {
    @Override
    public PowerOfResetApiReturnModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        // Every field starts at its constructor default, so a section absent from the response
        // keeps that value instead of failing the parse.
        PowerOfResetApiReturnModel model = new PowerOfResetApiReturnModel(null, null, null, null, null, null, null, null, null, 511, null);
        // Requires the root to be an object whose data member is an array; otherwise this get or
        // getAsJsonArray call throws and no model is returned.
        JsonArray dataArray = json.getAsJsonObject().get("data").getAsJsonArray();
        // A separate Gson without this deserializer parses the nested sections, so each page class
        // is read by ordinary field reflection.
        Gson gson = new Gson();
        Iterator it = dataArray.iterator();
        while (it.hasNext()) {
            JsonElement item = (JsonElement) it.next();
            Log.d("power_of_reset_item", item.toString());
            // Only the first matching key in this chain is used, in the order home, about,
            // transformation_chart, range, rebuild, about_us. An object holding both home and
            // about therefore sets only the home page, and a later item with the same key
            // overwrites an earlier one. A primitive or JSON null item is not an array, so
            // getAsJsonObject throws on it.
            if (item instanceof JsonArray) {
                // Nested arrays are skipped
                continue;
            } else if (item.getAsJsonObject().has("home")) {
                model.setHomePage(gson.fromJson(item.getAsJsonObject().get("home"), PowerOfResetHomePageModel.class));
            } else if (item.getAsJsonObject().has("about")) {
                model.setProductPage(gson.fromJson(item.getAsJsonObject().get("about"), PowerOfResetProductPageModel.class));
            } else if (item.getAsJsonObject().has("transformation_chart")) {
                model.setTransformationChartPage(gson.fromJson(item.getAsJsonObject().get("transformation_chart"), PowerOfResetTransformationChartPageModel.class));
            } else if (item.getAsJsonObject().has("range")) {
                model.setRangePage(gson.fromJson(item.getAsJsonObject().get("range"), PowerOfResetRangePageModel.class));
            } else if (item.getAsJsonObject().has("rebuild")) {
                model.setRebuildPage(gson.fromJson(item.getAsJsonObject().get("rebuild"), PowerOfResetRebuildPageModel.class));
            } else if (item.getAsJsonObject().has("about_us")) {
                JsonElement aboutUsJsonElement = item.getAsJsonObject().get("about_us");
                model.setAboutModel(gson.fromJson(aboutUsJsonElement, AboutModel.class));
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(aboutUsJsonElement, "aboutUsJsonElement");
                // Without a sections member, the privacy policy and terms of use fields keep their
                // defaults. Within each section privacy_policy is checked before term_use, and a
                // section with neither key is ignored.
                if (aboutUsJsonElement.getAsJsonObject().has("sections")) {
                    Iterable<JsonElement> aboutUsSectionsJsonArray = aboutUsJsonElement.getAsJsonObject().getAsJsonArray("sections");
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(aboutUsSectionsJsonArray, "aboutUsSectionsJsonArray");
                    for (JsonElement aboutUsSectionJsonElement : aboutUsSectionsJsonArray) {
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(aboutUsSectionJsonElement, "aboutUsSectionJsonElement");
                        if (aboutUsSectionJsonElement.getAsJsonObject().has("privacy_policy")) {
                            model.setPrivacyPolicyModel(gson.fromJson(aboutUsSectionJsonElement.getAsJsonObject().get("privacy_policy"), PrivacyPolicyModel.class));
                        } else if (aboutUsSectionJsonElement.getAsJsonObject().has("term_use")) {
                            model.setTermUseModel(gson.fromJson(aboutUsSectionJsonElement.getAsJsonObject().get("term_use"), TermUseModel.class));
                        }
                    }
                }
            }
        }
        return model;
    }
}
