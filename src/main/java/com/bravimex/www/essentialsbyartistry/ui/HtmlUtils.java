package com.bravimex.www.essentialsbyartistry.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.List;
import java.util.Locale;

public final class HtmlUtils {
    public static final String insertNewLines(String string, int location, String separator) {
        f.p.c.j_2.c(string, "$this$addNewLine");
        f.p.c.j_2.c(separator, "replace");
        int currentLocation = 0;
        for (int i = 0; i < location; i++) {
            currentLocation = f.t.d_2.n(string, separator, currentLocation, false, 4, null) + 1;
        }
        // verify that new line insert will not break expected string return
        if (currentLocation > 0 && f.t.d_2.z(string, new String[]{separator}, false, 0, 6, null).size() != location + 1) {
            return f.t.d_2.w(string, currentLocation, currentLocation, "\n").toString();
        }
        return string;
    }

    /**
     * Bit 0 of the mask defaults location to 1; bit 1 defaults separator to a single space.
     */
    public static /* synthetic */ String insertNewLines$default(String str, int i, String str2, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = 1;
        }
        if ((i2 & 2) != 0) {
            str2 = " ";
        }
        return insertNewLines(str, i, str2);
    }

    public static final List<String> convertUlToList(String html) {
        f.p.c.j_2.c(html, "$this$convertUlLiToArrayString");
        List list = f.l.h_2.r(f.t.d_2.z(f.t.d_2.e(f.t.d_2.e(f.t.d_2.e(f.t.d_2.e(html, "<ul>", "", false, 4, null), "</ul>", "", false, 4, null), "</li>", "", false, 4, null), "\r\n", "", false, 4, null), new String[]{"<li>"}, false, 0, 6, null));
        // remove(0) needs a non-empty list; it drops the leading element.
        list.remove(0);
        return list;
    }

    /**
     * createConfigurationContext needs API 17.
     */
    @TargetApi(17)
    public static final String getLocalizedString(Activity context, int resId, String locale) {
        f.p.c.j_2.c(context, "context");
        f.p.c.j_2.c(locale, "locale");
        Resources resources = context.getResources();
        f.p.c.j_2.b(resources, "context.resources");
        Configuration configuration = resources.getConfiguration();
        // A copy is used so the activity's own resources keep their locale; only the derived
        // context sees the new one.
        Configuration configuration2 = new Configuration(configuration);
        // locale is taken as a language code alone, with no country.
        configuration2.setLocale(new Locale(locale));

        Context context2 = context.createConfigurationContext(configuration2);
        f.p.c.j_2.b(context2, "context.createConfigurationContext(configuration)");
        String string = context2.getResources().getString(resId);
        f.p.c.j_2.b(string, "context.createConfigurat\u2026esources.getString(resId)");
        return string;
    }

    /**
     * style is inserted verbatim before the body, so it has to be markup, not bare CSS. The body's
     * margin and padding are zeroed.
     */
    public static final String wrapHtmlWithStyle(String html, String style) {
        f.p.c.j_2.c(html, "$this$renderHtmlNoMargin");
        f.p.c.j_2.c(style, "style");
        return style + "<body style='margin:0;padding:0;'>" + html + "</body>";
    }

    public static /* synthetic */ String wrapHtmlWithStyle$default(String str, String str2, int i, Object obj) {
        // Bit 0 of the mask defaults style to an empty string.
        if ((i & 1) != 0) {
            str2 = "";
        }
        return wrapHtmlWithStyle(str, str2);
    }
}
