/*
 * Holds the live and vod browse templates read from JSON and exposes them as a map keyed by those
 * names, for lookup by string.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanBePrivate")
data class BrowseTemplates(
    @SerializedName("live") val live: BrowseTemplate? = null,
    @SerializedName("vod") val vod: BrowseTemplate? = null

) {
    /**
     * Built on first use; both keys are always present, with null for a missing template.
     */
    private val map: Map<String, BrowseTemplate?> by lazy {
        mapOf("live" to live,
              "vod" to vod
        )
    }

    fun asMap() = map

    @Suppress("unused")
    fun byName(name: String): BrowseTemplate? = map[name]
}
