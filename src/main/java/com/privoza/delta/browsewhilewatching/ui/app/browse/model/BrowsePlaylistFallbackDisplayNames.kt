/*
 * Holds string resource ids for playlist display names and resolves a playlist name key to one of
 * them, falling back to unknownFallback for any key outside the five fixed names.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import androidx.annotation.StringRes

data class BrowsePlaylistFallbackDisplayNames(
        @StringRes val binge: Int,
        @StringRes val recommended: Int,
        @StringRes val similar: Int,
        @StringRes val live: Int,
        @StringRes val upcoming: Int,
        @StringRes val unknownFallback: Int) {

    /**
     * Built on first use; unknownFallback has no key here, so asMap exposes only the five named
     * entries.
     */
    private val map: Map<String, Int> by lazy {
        mapOf("binge" to binge,
                "recommended" to recommended,
                "similar" to similar,
                "live" to live,
                "upcoming" to upcoming)
    }

    fun asMap() = map
    /**
     * Lookup is exact and case-sensitive, so "Live" returns unknownFallback while "live" returns
     * live.
     */
    fun byName(name: String) = map.getOrElse(name) { unknownFallback }
}
