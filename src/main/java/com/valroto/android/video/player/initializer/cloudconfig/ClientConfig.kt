/*
 * Describes one client's configuration, read by Moshi from the JSON keys apiKey, settings and
 * ExoPlayer; a missing settings key yields ClientSettings().
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientConfig(
    @Json(name = "apiKey") val apiKey: String? = null,
    @Json(name = "settings") val clientSettings: ClientSettings = ClientSettings(),
    @Json(name = "ExoPlayer") val exoPlayerCloudConfig: ExoPlayerCloudConfig?
)
