package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @suppress
 */
@JsonClass(generateAdapter = true)
data class ConvivaDataCloudConfig(
    @Json(name = "appName") val appName: String? = null,
    @Json(name = "platform") val platform: String? = null,
)
