package com.privoza.delta.downloads.repository

import com.privoza.delta.common.model.Status
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem

/**
 * The rows of the downloads screens, built from what the download engine holds.
 */
interface OfflineDownloadItemsRepository {

    /** The episodes of the given assets, in season and episode order, with season headers when asked. */
    fun retrieveDownloadedItemsForShows(assetIds: List<String>, displaySeasons: Boolean): Status<List<DownloadItem>>

    /** One row per downloaded show. */
    fun retrieveDownloadedShows(): Status<List<DownloadItem>>
}

/**
 * Episodes before clips; episodes by season, then by episode number; clips keep their order.
 */
fun compareSeasonAndEpisodeOrder(first: VideoItem, second: VideoItem): Int = when {
    first.isVideoTypeClip() && second.isVideoTypeClip() -> 0
    first.isVideoTypeClip() -> 1
    second.isVideoTypeClip() -> -1
    first.seasonNumber != second.seasonNumber -> first.seasonNumber.compareTo(second.seasonNumber)
    else -> first.episodeNumber.compareTo(second.episodeNumber)
}
