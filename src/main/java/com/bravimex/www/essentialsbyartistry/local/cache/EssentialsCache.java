/*
 * Persists the app's downloaded content in the default Paper book and reads it back, one record
 * per content type and language. Every record except the chosen language is stored under a base
 * key joined to the language code with an underscore, so "productList" for "fr" becomes
 * "productList_fr". The CacheAccess instance held in the companion field does all reading and
 * writing, and it gets its base keys from the static getters. Reads never throw for a missing or
 * unreadable record: list readers fall back to an empty list, single-model readers to null and the
 * language reader to English. Writes report success as a boolean instead of throwing.
 */
package com.bravimex.www.essentialsbyartistry.local.cache;

import com.bravimex.www.essentialsbyartistry.essentials.data.model.LanguageModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.MainPageModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductListModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.ProductPageModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.UserGuideModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VideoListModel;
import com.bravimex.www.essentialsbyartistry.essentials.data.model.VitaminSheetMaskModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.AboutModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.PrivacyPolicyModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.StoresModel;
import com.bravimex.www.essentialsbyartistry.shared.data.model.TermUseModel;

import io.paperdb.Paper;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EssentialsCache {
    /**
     * Base keys. Each is suffixed with "_" and a language code before use, except languageKey,
     * which names one record shared by all languages.
     */
    private static final String mainPageKey;
    private static final String productListKey;
    private static final String productPageKey;
    private static final String vitaminSheetMaskKey;
    private static final String videoListKey;
    private static final String languageKey;
    private static final String storesKey;
    private static final String aboutKey;
    private static final String privacyKey;
    private static final String termUseKey;
    private static final String userGuideKey;
    /**
     * The single shared CacheAccess instance, created once in the static initializer; callers
     * reach every cache operation through it.
     */
    public static final EssentialsCache.CacheAccess companion;

    /**
     * Static getters give CacheAccess and other code the base keys; each returns the constant
     * assigned in the static initializer.
     */
    public static final String getAboutKey() {
        return aboutKey;
    }

    public static final String getLanguageKey() {
        return languageKey;
    }

    public static final String getMainPageKey() {
        return mainPageKey;
    }

    public static final String getPrivacyKey() {
        return privacyKey;
    }

    public static final String getProductListKey() {
        return productListKey;
    }

    public static final String getProductPageKey() {
        return productPageKey;
    }

    public static final String getStoresKey() {
        return storesKey;
    }

    public static final String getTermUseKey() {
        return termUseKey;
    }

    public static final String getUserGuideKey() {
        return userGuideKey;
    }

    public static final String getVideoListKey() {
        return videoListKey;
    }

    public static final String getVitaminSheetMaskKey() {
        return vitaminSheetMaskKey;
    }

    static {
        // Changing any of these strings strands records already written under the old name,
        // because reads look only at the current key.
        mainPageKey = "mainPage";
        productListKey = "productList";
        productPageKey = "productPage";
        vitaminSheetMaskKey = "vitaminSheetMask";
        videoListKey = "videoList";
        // The language record is read and written under this one key with no language suffix, so
        // renaming it makes getLanguage miss an earlier stored choice and fall back to English.
        languageKey = "language_v2";
        storesKey = "stores";
        aboutKey = "about";
        privacyKey = "privacy";
        termUseKey = "termUse";
        userGuideKey = "userGuide";
        // Built through the marker constructor, which only delegates to the private no-argument
        // one.
        companion = new EssentialsCache.CacheAccess((DefaultConstructorMarker)null);
    }

    /**
     * Holds no state of its own. Every method calls Paper.book() afresh and builds its key from a
     * base key plus the language argument.
     */
    public static final class CacheAccess {
        private CacheAccess() {
        }

        /**
         * Key accessors forward to the outer static getters, so both routes yield the same
         * strings.
         */
        public final String aboutKey() {
            return EssentialsCache.getAboutKey();
        }

        public final String languageKey() {
            return EssentialsCache.getLanguageKey();
        }

        public final String mainPageKey() {
            return EssentialsCache.getMainPageKey();
        }

        public final String privacyKey() {
            return EssentialsCache.getPrivacyKey();
        }

        public final String productListKey() {
            return EssentialsCache.getProductListKey();
        }

        public final String productPageKey() {
            return EssentialsCache.getProductPageKey();
        }

        public final String storesKey() {
            return EssentialsCache.getStoresKey();
        }

        public final String termUseKey() {
            return EssentialsCache.getTermUseKey();
        }

        public final String userGuideKey() {
            return EssentialsCache.getUserGuideKey();
        }

        public final String videoListKey() {
            return EssentialsCache.getVideoListKey();
        }

        public final String vitaminSheetMaskKey() {
            return EssentialsCache.getVitaminSheetMaskKey();
        }

        /**
         * Returns true only if the main page, product page, product list and video list records
         * all exist for the language, for example "mainPage_en", "productPage_en",
         * "productList_en" and "videoList_en". Vitamin sheet masks, stores, user guides, about,
         * terms of use and privacy policy are not checked, so true says nothing about them. Only
         * the presence of each key is tested; the stored contents are not read.
         */
        public final boolean isCacheComplete(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            // && short-circuits, so the checks stop at the first missing key.
            return Paper.book().contains(this.mainPageKey() + "_" + language) && Paper.book().contains(this.productPageKey() + "_" + language) && Paper.book().contains(this.productListKey() + "_" + language) && Paper.book().contains(this.videoListKey() + "_" + language);
        }

        /**
         * Reads the single unsuffixed language record, independent of any content language.
         */
        public final LanguageModel getLanguage() {
            LanguageModel result;
            try {
                Object cached = Paper.book().read(this.languageKey());
                // Paper returns null for an absent key. This check turns that null into an
                // exception, so the catch below supplies the English default, just as it does for
                // a read or cast failure.
                Intrinsics.checkNotNullExpressionValue(cached, "Paper.book().read<LanguageModel>(DB_LANGUAGE)");
                result = (LanguageModel)cached;
            } catch (Exception e) {
                // Default when nothing usable is stored: the code "en" plus the language and
                // country of Locale.ENGLISH, whose country part is empty.
                result = new LanguageModel("en", Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
            }

            return result;
        }

        /**
         * The list readers share one pattern. Each reads its suffixed key and treats null (an
         * absent key) as a failure through the not-null check. Any exception returns an empty
         * list, so callers never receive null. The fallback comes from Kotlin's emptyList and is
         * read-only.
         */
        public final List<MainPageModel> getMainPages(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            Object result;
            try {
                Object cached = Paper.book().read(this.mainPageKey() + "_" + language);
                Intrinsics.checkNotNullExpressionValue(cached, "Paper.book().read<List<M\u2026AINPAGE + \"_\" + language)");
                result = (List)cached;
            } catch (Exception e) {
                // Reached for a missing key, a Paper read error, or a stored value that is not a
                // List.
                result = (List)CollectionsKt.emptyList();
            }

            return (List<MainPageModel>) result;
        }

        /**
         * The single-model readers have no not-null check, unlike the list readers. An absent key
         * yields null straight from Paper, and a read or cast failure also leaves null, so callers
         * must handle null.
         */
        public final AboutModel getAbout(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            AboutModel model = null;
            try {
                model = (AboutModel)Paper.book().read(this.aboutKey() + "_" + language);
            } catch (Exception e) {
                // nothing readable is cached; null is returned
            }

            return model;
        }

        /**
         * Follows the same null-on-missing rule as getAbout, here for the terms-of-use record.
         */
        public final TermUseModel getTermUse(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            TermUseModel model = null;
            try {
                model = (TermUseModel)Paper.book().read(this.termUseKey() + "_" + language);
            } catch (Exception e) {
                // nothing readable is cached; null is returned
            }

            return model;
        }

        /**
         * Follows the same null-on-missing rule as getAbout, here for the privacy policy record.
         */
        public final PrivacyPolicyModel getPrivacyPolicy(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            PrivacyPolicyModel model = null;
            try {
                model = (PrivacyPolicyModel)Paper.book().read(this.privacyKey() + "_" + language);
            } catch (Exception e) {
                // nothing readable is cached; null is returned
            }

            return model;
        }

        /**
         * Returns an empty list when no guides are stored for this language or the stored value
         * cannot be read.
         */
        public final List<UserGuideModel> getUserGuides(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            Object result;
            try {
                Object cached = Paper.book().read(this.userGuideKey() + "_" + language);
                Intrinsics.checkNotNullExpressionValue(cached, "Paper.book().read<List<U\u2026ERGUIDE + \"_\" + language)");
                result = (List)cached;
            } catch (Exception e) {
                result = (List)CollectionsKt.emptyList();
            }

            return (List<UserGuideModel>) result;
        }

        /**
         * Falls back to an empty list on a missing or unreadable record, like the other list
         * readers.
         */
        public final List<VitaminSheetMaskModel> getVitaminSheetMasks(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            Object result;
            try {
                Object cached = Paper.book().read(this.vitaminSheetMaskKey() + "_" + language);
                Intrinsics.checkNotNullExpressionValue(cached, "Paper.book().read<List<V\u2026EETMASK + \"_\" + language)");
                result = (List)cached;
            } catch (Exception e) {
                result = (List)CollectionsKt.emptyList();
            }

            return (List<VitaminSheetMaskModel>) result;
        }

        /**
         * Its key is one of the four that isCacheComplete requires.
         */
        public final List<ProductListModel> getProductList(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            Object result;
            try {
                Object cached = Paper.book().read(this.productListKey() + "_" + language);
                Intrinsics.checkNotNullExpressionValue(cached, "Paper.book().read<List<P\u2026UCTLIST + \"_\" + language)");
                result = (List)cached;
            } catch (Exception e) {
                result = (List)CollectionsKt.emptyList();
            }

            return (List<ProductListModel>) result;
        }

        /**
         * Its key is one of the four that isCacheComplete requires.
         */
        public final List<ProductPageModel> getProductPages(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            Object result;
            try {
                Object cached = Paper.book().read(this.productPageKey() + "_" + language);
                Intrinsics.checkNotNullExpressionValue(cached, "Paper.book().read<List<P\u2026UCTPAGE + \"_\" + language)");
                result = (List)cached;
            } catch (Exception e) {
                result = (List)CollectionsKt.emptyList();
            }

            return (List<ProductPageModel>) result;
        }

        /**
         * Its key is one of the four that isCacheComplete requires.
         */
        public final List<VideoListModel> getVideoList(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            Object result;
            try {
                Object cached = Paper.book().read(this.videoListKey() + "_" + language);
                Intrinsics.checkNotNullExpressionValue(cached, "Paper.book().read<List<V\u2026DEOLIST + \"_\" + language)");
                result = (List)cached;
            } catch (Exception e) {
                result = (List)CollectionsKt.emptyList();
            }

            return (List<VideoListModel>) result;
        }

        /**
         * An empty result can also mean an empty list was stored, because saveStores writes empty
         * lists too.
         */
        public final List<StoresModel> getStores(String language) {
            Intrinsics.checkNotNullParameter(language, "language");
            Object result;
            try {
                Object cached = Paper.book().read(this.storesKey() + "_" + language);
                Intrinsics.checkNotNullExpressionValue(cached, "Paper.book().read<List<S\u2026_STORES + \"_\" + language)");
                result = (List)cached;
            } catch (Exception e) {
                result = (List)CollectionsKt.emptyList();
            }

            return (List<StoresModel>) result;
        }

        /**
         * Single-model savers overwrite the record for this language and return true. They return
         * false if Paper throws; the exception is neither rethrown nor logged.
         */
        public final boolean savePrivacyPolicy(PrivacyPolicyModel privacyPolicyModel, String language) {
            Intrinsics.checkNotNullParameter(privacyPolicyModel, "privacyPolicyModel");
            Intrinsics.checkNotNullParameter(language, "language");
            boolean saved;
            try {
                Paper.book().write(this.privacyKey() + "_" + language, privacyPolicyModel);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Follows the same overwrite-and-report rule as savePrivacyPolicy.
         */
        public final boolean saveTermUse(TermUseModel termUseModel, String language) {
            Intrinsics.checkNotNullParameter(termUseModel, "termUseModel");
            Intrinsics.checkNotNullParameter(language, "language");
            boolean saved;
            try {
                Paper.book().write(this.termUseKey() + "_" + language, termUseModel);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Follows the same overwrite-and-report rule as savePrivacyPolicy.
         */
        public final boolean saveAbout(AboutModel aboutModel, String language) {
            Intrinsics.checkNotNullParameter(aboutModel, "aboutModel");
            Intrinsics.checkNotNullParameter(language, "language");
            boolean saved;
            try {
                Paper.book().write(this.aboutKey() + "_" + language, aboutModel);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Unlike the other list savers, this one also writes an empty list, which replaces any
         * stores already stored for the language.
         */
        public final boolean saveStores(List<StoresModel> stores, String language) {
            Intrinsics.checkNotNullParameter(stores, "stores");
            Intrinsics.checkNotNullParameter(language, "language");
            boolean saved;
            try {
                Paper.book().write(this.storesKey() + "_" + language, stores);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * An empty list is refused before storage is touched, so the previous record for this
         * language survives and false is returned. A false result therefore means either empty
         * input or a failed write.
         */
        public final boolean saveUserGuides(List<UserGuideModel> userGuides, String language) {
            Intrinsics.checkNotNullParameter(userGuides, "userGuides");
            Intrinsics.checkNotNullParameter(language, "language");
            if (userGuides.isEmpty()) {
                return false;
            }
            boolean saved;
            try {
                Paper.book().write(this.userGuideKey() + "_" + language, userGuides);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Uses the same empty-list guard as saveUserGuides.
         */
        public final boolean saveVitaminSheetMask(List<VitaminSheetMaskModel> vitaminSheetMask, String language) {
            Intrinsics.checkNotNullParameter(vitaminSheetMask, "vitaminSheetMask");
            Intrinsics.checkNotNullParameter(language, "language");
            if (vitaminSheetMask.isEmpty()) {
                return false;
            }
            boolean saved;
            try {
                Paper.book().write(this.vitaminSheetMaskKey() + "_" + language, vitaminSheetMask);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Uses the same empty-list guard as saveUserGuides, so an earlier product list survives an
         * empty download.
         */
        public final boolean saveProductList(List<ProductListModel> productList, String language) {
            Intrinsics.checkNotNullParameter(productList, "productList");
            Intrinsics.checkNotNullParameter(language, "language");
            if (productList.isEmpty()) {
                return false;
            }
            boolean saved;
            try {
                Paper.book().write(this.productListKey() + "_" + language, productList);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Uses the same empty-list guard as saveUserGuides.
         */
        public final boolean saveProductPages(List<ProductPageModel> productPages, String language) {
            Intrinsics.checkNotNullParameter(productPages, "productPages");
            Intrinsics.checkNotNullParameter(language, "language");
            if (productPages.isEmpty()) {
                return false;
            }
            boolean saved;
            try {
                Paper.book().write(this.productPageKey() + "_" + language, productPages);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Uses the same empty-list guard as saveUserGuides.
         */
        public final boolean saveVideoList(List<VideoListModel> videoPages, String language) {
            Intrinsics.checkNotNullParameter(videoPages, "videoPages");
            Intrinsics.checkNotNullParameter(language, "language");
            if (videoPages.isEmpty()) {
                return false;
            }
            boolean saved;
            try {
                Paper.book().write(this.videoListKey() + "_" + language, videoPages);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * An empty main page list keeps the old record, so isCacheComplete keeps its earlier
         * answer for this language.
         */
        public final boolean saveMainPages(List<MainPageModel> mainPages, String language) {
            Intrinsics.checkNotNullParameter(mainPages, "mainPages");
            Intrinsics.checkNotNullParameter(language, "language");
            if (mainPages.isEmpty()) {
                return false;
            }
            boolean saved;
            try {
                Paper.book().write(this.mainPageKey() + "_" + language, mainPages);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Writes the chosen language under the single unsuffixed key that getLanguage reads.
         */
        public final boolean saveLanguage(LanguageModel languageModel) {
            Intrinsics.checkNotNullParameter(languageModel, "languageModel");
            boolean saved;
            try {
                Paper.book().write(this.languageKey(), languageModel);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }

            return saved;
        }

        /**
         * Used by the static initializer. The marker argument is ignored, and construction passes
         * to the private constructor.
         */
        public CacheAccess(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
