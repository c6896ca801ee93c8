/*
 * Holds immutable settings for an action tray: Boolean flags for favorites, reminders, downloads,
 * share, watchlist and trailer, plus nullable display names and a trailer URL.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * Each String? property has no default, so callers must pass every one, even as null, while any
 * Boolean left out stays false.
 */
data class ActionTrayModel(
    val isFavoritesEnabled: Boolean = false,
    val isFavoritesCircleEnabled: Boolean = false,
    val isRemindersEnabled: Boolean = false,
    val isRemindersCircleEnabled: Boolean = false,
    val isDownloadsEnabled: Boolean = false,
    val isShareEnabled: Boolean = false,
    val isWatchlistEnabled: Boolean = false,
    val isTrailerEnabled: Boolean = false,
    val trailerUrl: String?,
    val favoritesDefaultDisplayName: String?,
    val favoritesSelectedDisplayName: String?,
    val remindersDefaultDisplayName: String?,
    val remindersSelectedDisplayName: String?,
    val downloadDefaultDisplayName: String?,
    val downloadSelectedDisplayName: String?,
    val shareDefaultDisplayName: String?,
    val watchlistDefaultDisplayName: String?,
    val watchlistSelectedDisplayName: String?,
    val trailerDefaultDisplayName: String?
)
