/*
 * Holds one optional url string that Gson and Moshi both map from the "url" key.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoAsset(
        @SerializedName("url")
        @Json(name = "url")
        val url: String? = ""
)
