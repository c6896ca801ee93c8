/*
 * Defines the string keys that name browse playlists, together with an annotation that limits a
 * String to those five values.
 */
package com.privoza.delta.configuration.models

import androidx.annotation.StringDef

interface BrowsePlayListKeys {
    // Keys identifying the browse playlists
    companion object {
        const val BROWSE_PLAYLIST_KEY_RECOMMENDED = "recommended"
        const val BROWSE_PLAYLIST_KEY_BINGE = "binge"
        const val BROWSE_PLAYLIST_KEY_SIMILAR = "similar"
        const val BROWSE_PLAYLIST_KEY_LIVE = "live"
        const val BROWSE_PLAYLIST_KEY_UPCOMING = "upcoming"
    }

    /**
     * With SOURCE retention the check exists only for lint and at compile time, so a new key has
     * to be added both to the companion and to this list.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        BROWSE_PLAYLIST_KEY_RECOMMENDED,
        BROWSE_PLAYLIST_KEY_BINGE,
        BROWSE_PLAYLIST_KEY_SIMILAR,
        BROWSE_PLAYLIST_KEY_LIVE,
        BROWSE_PLAYLIST_KEY_UPCOMING
    )
    annotation class BrowsePlaylistKey
}
