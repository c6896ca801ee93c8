/*
 * Client settings read by Moshi, where a missing analytics key yields AnalyticsCloudConfig().
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientSettings(
    @Json(name = "analytics") val analyticsCloudConfig: AnalyticsCloudConfig = AnalyticsCloudConfig()
)
