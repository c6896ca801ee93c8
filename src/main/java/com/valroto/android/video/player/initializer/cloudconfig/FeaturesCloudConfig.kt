/*
 * Feature settings read from cloud config; a field missing from the JSON takes the default shown.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesCloudConfig(
    val exitSlateTimeoutDurationEnabled: Boolean? = true,
    val exitSlateTimeoutDuration: Int? = 300
)
