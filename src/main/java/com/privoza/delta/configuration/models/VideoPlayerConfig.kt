/*
 * Holds player settings from Gson: a nullable initial bitrate, and buffering that defaults to
 * Buffering.empty when omitted in Kotlin.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class VideoPlayerConfig(
        @SerializedName("initialBitrate") val initialBitrate: InitialBitrate?,
        @SerializedName("buffering") val buffering: Buffering? = Buffering.empty
)
