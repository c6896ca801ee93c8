/*
 * Moshi-mapped ads section of the cloud config; a missing "ima" key yields a default
 * ImaDataCloudConfig.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsCloudConfig(
    @Json(name = "ima") val imaCloudConfig: ImaDataCloudConfig = ImaDataCloudConfig()
)
