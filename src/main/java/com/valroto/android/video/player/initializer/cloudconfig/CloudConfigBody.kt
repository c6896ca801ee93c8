/*
 * Top-level cloud configuration: shared defaults plus per-client overrides, with missing keys
 * becoming DefaultBody() or an empty list.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudConfigBody(
    @Json(name = "default") val defaultBody: DefaultBody = DefaultBody(),
    @Json(name = "clientOverrides") val clientOverrides: List<ClientConfig> = emptyList()
)
