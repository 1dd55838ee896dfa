/*
 * Static string helpers for text shown in the UI. One helper breaks a line after the nth
 * separator. Another turns a flat ul/li fragment into a list of item strings. A third fetches a
 * string resource in a chosen language without changing the Activity's own configuration. The last
 * wraps an HTML fragment in a zero-margin body after a style prefix. Each $default method fills in
 * the defaults picked by its bit mask, then calls the full method.
 */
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
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(string, "$this$addNewLine");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(separator, "replace");
        int currentLocation = 0;
        // Each pass searches from the previous hit and moves one past the separator it finds, so
        // after the loop currentLocation sits just after the location-th separator; a missed
        // search gives indexOf -1, which puts the position back at 0.
        for (int i = 0; i < location; i++) {
            currentLocation = kotlin.text.StringsKt.indexOf(string, separator, currentLocation, false) + 1;
        }
        // verify that new line insert will not break expected string return
        if (currentLocation > 0 && kotlin.text.StringsKt.split(string, new String[]{separator}, false, 0).size() != location + 1) {
            // The separator stays where it is; the newline is added right after it.
            return kotlin.text.StringsKt.replaceRange(string, currentLocation, currentLocation, "\n").toString();
        }
        return string;
    }

    public static /* synthetic */ String insertNewLines$default(String string, int location, String separator, int mask, Object marker) {
        // Bit 1 of the mask means location was omitted and becomes 1; bit 2 means separator was
        // omitted and becomes a single space.
        if ((mask & 1) != 0) {
            location = 1;
        }
        if ((mask & 2) != 0) {
            separator = " ";
        }
        return insertNewLines(string, location, separator);
    }

    public static final List<String> convertUlToList(String html) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(html, "$this$convertUlLiToArrayString");
        // Strips the ul tags, closing li tags and CRLF pairs, then splits on the opening li tag,
        // so "<ul><li>A</li><li>B</li></ul>" becomes "<li>A<li>B" and splits to "", "A", "B".
        List list = kotlin.collections.CollectionsKt.toMutableList(kotlin.text.StringsKt.split(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(html, "<ul>", "", false), "</ul>", "", false), "</li>", "", false), "\r\n", "", false), new String[]{"<li>"}, false, 0));
        // The first piece is the text before the first li tag, usually empty, so dropping it
        // leaves only items; input with no li tag yields an empty list.
        list.remove(0);
        return list;
    }

    @TargetApi(17)
    public static final String getLocalizedString(Activity context, int resId, String locale) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(locale, "locale");
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        Configuration configuration = resources.getConfiguration();
        // The locale is set on a copy of the configuration, so the Activity's own resources keep
        // their language and only the derived context sees the new one.
        Configuration localizedConfiguration = new Configuration(configuration);
        // The locale is built from the given code alone, with no country.
        localizedConfiguration.setLocale(new Locale(locale));

        Context localizedContext = context.createConfigurationContext(localizedConfiguration);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(localizedContext, "context.createConfigurationContext(configuration)");
        String string = localizedContext.getResources().getString(resId);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string, "context.createConfigurat\u2026esources.getString(resId)");
        return string;
    }

    public static final String wrapHtmlWithStyle(String html, String style) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(html, "$this$renderHtmlNoMargin");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(style, "style");
        // The style text is placed before the body so it can carry a style block; margin and
        // padding of 0 remove the default page inset around the content.
        return style + "<body style='margin:0;padding:0;'>" + html + "</body>";
    }

    public static /* synthetic */ String wrapHtmlWithStyle$default(String html, String style, int mask, Object marker) {
        // Bit 1 of the mask means style was omitted, so an empty string is used.
        if ((mask & 1) != 0) {
            style = "";
        }
        return wrapHtmlWithStyle(html, style);
    }
}
