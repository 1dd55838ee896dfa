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

import d.d.b.f_2;
import d.d.b.i_2;
import d.d.b.j_2;
import d.d.b.k;
import d.d.b.l;

import java.lang.reflect.Type;
import java.util.Iterator;

/**
 * Expects a top-level object whose "data" array holds one object per section, each keyed by its
 * section name. Sections not found keep whatever the constructor gives them.
 */
public final class PowerOfResetDeserializer implements k<PowerOfResetApiReturnModel> {
    @Override
    public PowerOfResetApiReturnModel a(l json, Type typeOfT, j_2 context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(typeOfT, "typeOfT");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        PowerOfResetApiReturnModel model = new PowerOfResetApiReturnModel(null, null, null, null, null, null, null, null, null, 511, null);
        i_2 dataArray = json.d().p("data").c();
        f_2 gson = new f_2();
        Iterator it = dataArray.iterator();
        while (it.hasNext()) {
            l item = (l) it.next();
            // Logs every raw item, including its full JSON text.
            Log.d("power_of_reset_item", item.toString());
            if (item instanceof i_2) {
                // Nested arrays are skipped
                continue;
            } else if (item.d().u("home")) {
                model.setHomePage((PowerOfResetHomePageModel) gson.g(item.d().p("home"), PowerOfResetHomePageModel.class));
            } else if (item.d().u("about")) {
                // "about" fills the product page, not the about model; that comes from "about_us".
                model.setProductPage((PowerOfResetProductPageModel) gson.g(item.d().p("about"), PowerOfResetProductPageModel.class));
            } else if (item.d().u("transformation_chart")) {
                model.setTransformationChartPage((PowerOfResetTransformationChartPageModel) gson.g(item.d().p("transformation_chart"), PowerOfResetTransformationChartPageModel.class));
            } else if (item.d().u("range")) {
                model.setRangePage((PowerOfResetRangePageModel) gson.g(item.d().p("range"), PowerOfResetRangePageModel.class));
            } else if (item.d().u("rebuild")) {
                model.setRebuildPage((PowerOfResetRebuildPageModel) gson.g(item.d().p("rebuild"), PowerOfResetRebuildPageModel.class));
            } else if (item.d().u("about_us")) {
                // The whole about_us object becomes the about model; privacy policy and terms of
                // use are then taken from its sections array, if there is one.
                l aboutUsJsonElement = item.d().p("about_us");
                model.setAboutModel((AboutModel) gson.g(aboutUsJsonElement, AboutModel.class));
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(aboutUsJsonElement, "aboutUsJsonElement");
                if (aboutUsJsonElement.d().u("sections")) {
                    Iterable<l> aboutUsSectionsJsonArray = aboutUsJsonElement.d().r("sections");
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(aboutUsSectionsJsonArray, "aboutUsSectionsJsonArray");
                    for (l aboutUsSectionJsonElement : aboutUsSectionsJsonArray) {
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(aboutUsSectionJsonElement, "aboutUsSectionJsonElement");
                        // Same rule per section: the first matching key wins, and later sections
                        // overwrite earlier ones.
                        if (aboutUsSectionJsonElement.d().u("privacy_policy")) {
                            model.setPrivacyPolicyModel((PrivacyPolicyModel) gson.g(aboutUsSectionJsonElement.d().p("privacy_policy"), PrivacyPolicyModel.class));
                        } else if (aboutUsSectionJsonElement.d().u("term_use")) {
                            model.setTermUseModel((TermUseModel) gson.g(aboutUsSectionJsonElement.d().p("term_use"), TermUseModel.class));
                        }
                    }
                }
            }
        }
        return model;
    }
}
