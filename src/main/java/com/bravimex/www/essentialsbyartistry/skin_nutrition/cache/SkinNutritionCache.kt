package com.bravimex.www.essentialsbyartistry.skin_nutrition.cache

import io.paperdb.Paper

/**
 * Skin Nutrition content stored with Paper, one entry per key and language (key + "_" + language).
 */
class SkinNutritionCache {
    open class CacheHelper {
        private val book get() = Paper.book("skin_nutrition")

        /** True when the sections the screens read without a null check are stored. */
        fun isCached(language: String): Boolean =
            book.contains("stories_$language") && book.contains("solutions_$language")

        /** Returns false instead of throwing when the write fails (a null model cannot be stored). */
        fun <T> write(model: T, key: String, language: String): Boolean = try {
            book.write("${key}_$language", model!!)
            true
        } catch (e: Exception) {
            false
        }

        /** A missing entry or a read failure gives null. */
        fun <T> read(key: String, language: String): T? = try {
            book.read<T>("${key}_$language")
        } catch (e: Exception) {
            null
        }
    }

    companion object Companion : CacheHelper()
}
