/*
 * Holds five optional browse playlists read from JSON and exposes them as a map keyed by their
 * JSON field names, for lookup by string.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanBePrivate")
data class BrowsePlayLists(
    @SerializedName("binge") val binge: BrowsePlaylist? = null,
    @SerializedName("recommended") val recommended: BrowsePlaylist? = null,
    @SerializedName("similar") val similar: BrowsePlaylist? = null,
    @SerializedName("live") val live: BrowsePlaylist? = null,
    @SerializedName("upcoming") val upcoming: BrowsePlaylist? = null

) {
    /**
     * Built on first use, so it holds the property values as they are then; missing playlists stay
     * in as null, so all five keys are always present.
     */
    private val map: Map<String, BrowsePlaylist?> by lazy {
        mapOf("binge" to binge,
              "recommended" to recommended,
              "similar" to similar,
              "live" to live,
              "upcoming" to upcoming)
    }

    fun asMap() = map

    /**
     * A null name or an unknown key gives null.
     */
    @Suppress("unused")
    fun byName(name: String?): BrowsePlaylist? = name?.let { map[it] }
}
