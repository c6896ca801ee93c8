/*
 * Cloud switch for IMA data; missing from the JSON means disabled.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImaDataCloudConfig(
    @Json(name = "isEnabled")
    val isEnabled: Boolean = false
)
