/*
 * Moshi-mapped analytics cloud config; absent keys get default instances, and only logsConfig may
 * hold null.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnalyticsCloudConfig(
    @Json(name = "conviva") val convivaDataCloudConfig: ConvivaDataCloudConfig = ConvivaDataCloudConfig(),
    @Json(name = "logging") val logsConfig: LogsConfig? = LogsConfig()
)
