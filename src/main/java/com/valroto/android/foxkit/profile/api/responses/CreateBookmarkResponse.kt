/*
 * Models a bookmark record read from JSON, with each @SerializedName mapping a JSON key to a
 * nullable property that stays null when the key is absent. The EmptyStateInfo check compares an
 * instance against EMPTY, which is built with every property left at its null default.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class CreateBookmarkResponse(
    @SerializedName("@id")
    val id: String? = null,
    @SerializedName("uID")
    val uid: String? =null,                            // unique id
    @SerializedName("videoTitle")
    val videoTitle: String? = null,
    @SerializedName("showCode")
    val showCode: String? = null,
    @SerializedName("showTitle")
    val showTitle: String? = null,
    @SerializedName("bookmark")
    val bookmarkTime: Float? = null,
    @SerializedName("videoType")
    val videoType: String? = null,
    @SerializedName("season")
    val season: Int? = null,                           // season number
    @SerializedName("episodeNumber")
    val episodeNumber: Int? = null,                    // episode number
    @SerializedName("percentWatched")
    val percentWatched: Int? = null,                   // percentage of the video watched
    @SerializedName("videoLength")
    val videoLength: Int? = null,                      // length of the video
    @SerializedName("watched")
    val watched: Boolean? = null,
    @SerializedName("userAgent")
    val userAgents: List<String>? = null,                  // List of strings
    @SerializedName("ipAddress")
    val ipAddresses: List<String>? = null,                 // List of strings
    @SerializedName("deviceId")
    val deviceIds: List<String>? = null,                   // List of strings
    @SerializedName("platform")
    val platforms: List<String>? = null,                   // List of strings
    @SerializedName("modified")
    val modified: Long? = null,                        // Timestamp of updation action
    @SerializedName("bookmarkUpdated")
    val bookmarkUpdated: Long? = null,
    @SerializedName("pubTimestamp")
    val pubTimestamp: Long? = null,
    @SerializedName("created")
    val created: Long? = null,                         // Timestamp of creation action
) : EmptyStateInfo {
    // Data-class equality compares all twenty constructor properties, so this is true only when
    // every one is null; a response carrying just season = 1, or an empty list in platforms
    // instead of null, is not empty.
    override fun isEmpty(): Boolean = this == CreateBookmarkResponse.EMPTY

    companion object {
        /**
         * A single shared reference value; it must keep every field null for isEmpty to mean no
         * data.
         */
        val EMPTY = CreateBookmarkResponse()
    }
}
