/*
 * Serves as the base for signature content mapped by Gson, keeping the thumbnail, extra and
 * sections data as raw maps. Its helpers pull values out of those maps by key and return null when
 * nothing matches.
 */
package com.bravimex.www.essentialsbyartistry.signature.data.model

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

abstract class BaseSignatureModel(
    var title: String? = null,
    var heading: String? = null,
    var image: String? = null,

    @field:SerializedName("background_image")
    var backgroundImage: String? = null,

    @field:SerializedName("thumbnail")
    var thumbnails: List<LinkedTreeMap<String, Any>> = emptyList(),

    var description: String? = null,

    @field:SerializedName("extra")
    var extras: List<Map<String, Any?>> = emptyList(),

    @field:SerializedName("sections")
    var pages: List<LinkedTreeMap<String, Page>> = emptyList()
) {

    fun getButtonText(): String? {
        // Only the first extra with a "button" key counts, and its value must be a map whose
        // "text" is a String.
        val buttonExtra = this.extras.firstOrNull {it.containsKey("button")}
        return buttonExtra?.let { (it["button"] as Map<*, *>)["text"] as String }
    }

    fun findUrlBasedOnKey(key: String): String? {
        val thumbnail = this.thumbnails.find { it["type"] == key }
        val value = thumbnail?.let { it["value"] as String }
        return value
    }

    /**
     * Sections are scanned in order, so if two contain pageKey the earlier one wins.
     */
    fun getPage(pageKey: String) : Page? {
        for(section in pages) {
            if (section.containsKey(pageKey)) {
                return section[pageKey] as Page
            }
        }
        return null
    }
}
