/*
 * Holds the app's loading-screen settings: whether to show a logo, and the optional image and
 * video assets. The fields carry both Gson and Moshi names, and displayLogo defaults to false.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfig(
        @SerializedName(value = "displayLogo") @Json(name = "displayLogo")
        val displayLogo : Boolean? = false,

        @SerializedName(value = "appLoadingImage") @Json(name = "appLoadingImage")
        val imageAsset: LoadingImageAsset?,

        @SerializedName(value = "appLoadingVideo") @Json(name = "appLoadingVideo")
        val videoAsset: LoadingVideoAsset?)
