package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * How much video the player buffers before it starts playing, in milliseconds, by stream kind.
 *
 * @property vod [VOD] values for high end and low end devices
 */
@JsonClass(generateAdapter = true)
data class DefaultBufferForPlaybackMs(
    @Json(name = "VOD") val vod: VOD = VOD()
)
