/*
 * Gson model for business units, app name, app platform and video cast source name.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with no defaults, so a key missing from the JSON leaves its field null.
 */
data class Segment(
        @SerializedName("primaryBusinessUnit") val primaryBusinessUnit: String?,
        @SerializedName("secondaryBusinessUnit") val secondaryBusinessUnit: String?,
        @SerializedName("app_name") val appName: String?,
        @SerializedName("app_platform") val appPlatform: String?,
        @SerializedName("video_cast_source_name") val videoCastSourceName: String?
)
