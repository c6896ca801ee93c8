/*
 * Holds the ExoPlayer settings; behindLive is read from the JSON key behindLiveMaxRetry and
 * defaults to 0.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExoPlayerCloudConfig(
    @Json(name = "behindLiveMaxRetry") val behindLive: Int? = 0,
    val defaultBufferForPlaybackMs: DefaultBufferForPlaybackMs = DefaultBufferForPlaybackMs()
)
