/*
 * Holds an error response with required title and responseCode and three optional fields.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SelectorServiceErrorBody(
  val title: String,
  val description: String?,
  val isException: Boolean?,
  val exception: String?,
  val responseCode: String
)
