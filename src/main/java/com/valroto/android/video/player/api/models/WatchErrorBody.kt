package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonClass

/**
 * The error body of the watch (metadata) API. This lets Moshi find WatchErrorBodyJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public data class WatchErrorBody(
  val message: String
)
