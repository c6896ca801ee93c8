package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Cloud config object for the video start time logger configuration.
 *
 * @param isEnabled          Whether video start time logging is enabled; default is `false`.
 * @param hstDurationThreshold Duration threshold for video start time logging; default is `10_000L`.
 */
@JsonClass(generateAdapter = true)
data class VideoStartTimeLogger(
    @Json(name = "isEnabled") val isEnabled: Boolean = false,
    @Json(name = "hstDurationThreshold") val hstDurationThreshold: Long = 10_000L)
