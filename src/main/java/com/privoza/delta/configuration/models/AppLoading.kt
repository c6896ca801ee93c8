/*
 * Holds loading-screen settings, namely portrait and landscape video strings, a loading video
 * config path and three API key strings, mapped from JSON for both Gson and Moshi.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Every field is nullable with no default; only loadingVideoConfigPath has a name that differs
 * from its JSON key.
 */
data class AppLoading(
    @SerializedName("videoPortrait")
    @Json(name = "videoPortrait")
    val videoPortrait: String?,
    @SerializedName("videoLandscape")
    @Json(name = "videoLandscape")
    val videoLandscape: String?,
    @SerializedName("loadingVideoConfig")
    @Json(name = "loadingVideoConfig")
    val loadingVideoConfigPath: String?,
    @SerializedName("apiKey")
    @Json(name = "apiKey")
    val apiKey: String?,
    @SerializedName("apiKeyPhone")
    @Json(name = "apiKeyPhone")
    val apiKeyPhone: String?,
    @SerializedName("apiKeyTablet")
    @Json(name = "apiKeyTablet")
    val apiKeyTablet: String?
)
