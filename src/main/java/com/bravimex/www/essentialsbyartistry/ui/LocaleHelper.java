/*
 * Produces a Context whose resources resolve for the app's chosen language. wrapContext reads the
 * language from EssentialsCache and passes it to wrapContextForLanguage. On API 24 and later, that
 * method returns a new configuration context built from the locale code. On older versions it
 * changes the process default locale and the given context's resources in place, then returns that
 * same context. Callers should use the returned context, which on newer versions is a different
 * object.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.bravimex.www.essentialsbyartistry.local.cache.EssentialsCache;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;

import java.util.Locale;

public final class LocaleHelper {

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        @TargetApi(Build.VERSION_CODES.N)
        private final Context createLocalizedContext(Context context, String localeCode) {
            // Only the language code is used here, so code "es" with country "MX" gives plain es;
            // the legacy path below also applies the country.
            Locale locale = new Locale(localeCode);

            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocales(new LocaleList(locale));

            final Context localizedContext = context.createConfigurationContext(configuration);

            return localizedContext;
        }

        private final Context updateLegacyLocale(Context context, LanguageModel language) {
            Locale locale = new Locale(language.getLocaleCode(), language.getCountry());

            // Setting the JVM default also changes locale-dependent formatting elsewhere in the
            // process.
            Locale.setDefault(locale);

            Resources res = context.getResources();
            // A fresh Configuration carries just the locale and its layout direction, so a
            // right-to-left language flips layouts.
            Configuration config = new Configuration();
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            // updateConfiguration changes these resources in place, which is why the same context
            // is returned.
            res.updateConfiguration(config, res.getDisplayMetrics());

            return context;
        }

        public final Context wrapContext(Context context) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");

            // The language is whatever EssentialsCache holds now; a null value fails the not-null
            // check in wrapContextForLanguage.
            LanguageModel lang = EssentialsCache.companion.getLanguage();

            return wrapContextForLanguage(context, lang);
        }

        public final Context wrapContextForLanguage(Context context, LanguageModel language) {
            Context outContext = context;

            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(language, "language");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String localeCode = language.getLocaleCode();

                if (localeCode != null) {
                    outContext = createLocalizedContext(context, localeCode);
                } else {
                    // A null locale code raises NullPointerException on API 24 and later; the
                    // legacy branch passes it to new Locale, which also rejects null.
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                updateLegacyLocale(context, language);
            }

            return outContext;
        }
    }
}
