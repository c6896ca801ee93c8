/*
 * Holds two optional image assets under the same JSON keys for Gson and Moshi, and Moshi reads it
 * through its generated adapter.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoadingImageAsset(
    @SerializedName("appLogo") @Json(name = "appLogo") val appLogo: ImageAsset?,
    @SerializedName("appLandscape") @Json(name = "appLandscape") val appLandscape: ImageAsset?
)
