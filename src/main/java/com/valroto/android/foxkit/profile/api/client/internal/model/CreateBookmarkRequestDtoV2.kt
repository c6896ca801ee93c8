/*
 * Describes a bookmark to create (video ID, bookmark time, format and platform), which Gson maps
 * to JSON.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * The video ID goes under the key uID, while CreateBookmarkRequestDto sends it under id.
 */
internal data class CreateBookmarkRequestDtoV2(
    @SerializedName("uID")
    val videoId: String?,
    @SerializedName("bookmark")
    val bookmarkTime: Float?,
    @SerializedName("format")
    val format: String?,
    @SerializedName("platform")
    val platform: String?
)
