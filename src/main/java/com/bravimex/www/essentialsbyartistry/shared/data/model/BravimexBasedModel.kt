/*
 * Open, Serializable holder of a position, texts and a background image URL, which Gson reads from
 * background_image_url.
 */
package com.bravimex.www.essentialsbyartistry.shared.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BravimexBasedModel(
    var position: Int = 0,
    var title: String? = null,
    var heading: String? = null,
    var description: String? = null,
    @SerializedName("background_image_url") var backgroundImageUrl: String? = null
) : Serializable
