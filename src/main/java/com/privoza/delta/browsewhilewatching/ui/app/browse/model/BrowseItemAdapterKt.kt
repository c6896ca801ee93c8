/*
 * Helpers shared by the per-type browse adapters: one picks a thumbnail URL for an item and the
 * other chooses its status badge.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem

private const val INVALID_EPISODE_NUMBER = 0
private const val INVALID_SEASON_NUMBER = 0

/**
 * Prefers the seriesList image and falls back to videoList when that is null or empty, so the
 * result can still be null. Callers replace null with an empty string.
 */
internal fun PlayerScreenVideoItem.getImageUrl(): String? {
    val seriesImage = this.images.getImage("seriesList")
    val movieImage = this.images.getImage("videoList")

    return run {
        if (seriesImage.isNullOrEmpty()) movieImage else seriesImage
    }
}

/**
 * Checks in priority order and returns the first match: watched, then a percentWatched inside
 * VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE (continue watching), then the first non-empty content
 * flag shown as its own text. If nothing matches there is no badge. A watched item whose percent
 * also falls in the range still gets only the watched badge.
 */
internal fun PlayerScreenVideoItem.getBadge(stringProvider: StringProvider): BrowseVideoItem.Badge? {
    val contentFlagBadgeText = this.contentFlags?.getOrNull(0)
    return when {
        watched -> BrowseVideoItem.Badge(
            label = stringProvider.getString(R.string.badge_watched),
            background = R.drawable.bg_browse_badge_light
        )
        percentWatched in VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE -> {
            BrowseVideoItem.Badge(
                label = stringProvider.getString(
                    "badge_continueWatching_text",
                    R.string.player_playlist_item_badge_text_continue_watching
                ),
                background = R.drawable.bg_browse_badge_light
            )
        }
        !contentFlagBadgeText.isNullOrEmpty() -> BrowseVideoItem.Badge(
            label = contentFlagBadgeText,
            background = R.drawable.bg_browse_badge_light
        )
        else -> null
    }
}
