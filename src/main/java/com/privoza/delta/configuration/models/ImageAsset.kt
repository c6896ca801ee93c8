/*
 * Image reference holding one raw string, which Gson and Moshi both read and write under the key
 * "raw".
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageAsset(
        @SerializedName("raw")
        @Json(name = "raw")
        val raw: String? = ""
)
