/*
 * Turns a downloaded Asset and its VideoItem into the UI models for the download overlay and for
 * the downloads episode list. Both public methods share private helpers for the title, thumbnail,
 * download status and expected size. Both also convert byte counts to megabytes through
 * MemoryUnits and turn the asset's end window from seconds into a Date. The overlay form accepts a
 * missing asset and fills in a not-downloaded state, while the list form needs an asset and adds
 * watch progress from the VideoBookmarkManager given at construction.
 */
package com.privoza.delta.downloads.adapter

import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.commonuilib.extension.getCurrentPercentWatched
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.DownloadStatusHelper
import com.privoza.delta.offlinevideo.ui.model.DownloadEpisodeItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem
import java.util.Date
import java.util.concurrent.TimeUnit

class DownloadEpisodeAdapter(private val videoBookmarkManager: VideoBookmarkManager) {

    /**
     * With no asset, the item shows NotDownloaded, zero sizes and an end window of 0 seconds,
     * which becomes a Date at the epoch; otherwise all three values come from the asset.
     */
    fun adaptAssetToDownloadOverlayEpisodeItem(
        asset: Asset? = null,
        videoItem: VideoItem
    ): DownloadOverlayEpisodeItem {
        val title = adaptVideoItemTitle(videoItem)
        val imageUrl = adaptVideoItemImageUrl(videoItem)
        val downloadStatus: VideoItemDownloadStatus
        val expectedSize: Long
        val endWindowTimestamp: Long
        if (asset == null) {
            downloadStatus = VideoItemDownloadStatus.NotDownloaded()
            expectedSize = 0L
            endWindowTimestamp = 0L
        } else {
            downloadStatus = adaptDownloadStatusFromAsset(asset)
            expectedSize = adaptExpectedSizeFromAsset(asset)
            endWindowTimestamp = asset.endWindow
        }
        return DownloadOverlayEpisodeItem(
            id = videoItem.id,
            imageUrl = imageUrl.orEmpty(),
            title = title.orEmpty(),
            actualSize = MemoryUnits.BYTES.toMegabytes((asset?.currentSize ?: 0L).toLong()),
            expectedSize = MemoryUnits.BYTES.toMegabytes(expectedSize),
            downloadStatus = downloadStatus,
            endWindowTimeStamp = Date(TimeUnit.SECONDS.toMillis(endWindowTimestamp)),
            videoItem = videoItem
        )
    }

    fun adaptAssetToDownloadEpisodeItem(
        asset: Asset,
        videoItem: VideoItem
    ): DownloadEpisodeItem {
        val title = adaptVideoItemTitle(videoItem)
        val imageUrl = adaptVideoItemImageUrl(videoItem)
        val downloadStatus = adaptDownloadStatusFromAsset(asset)
        val expectedSize = adaptExpectedSizeFromAsset(asset)
        // Progress is computed from the bookmark stored under the item's uID, not its id.
        val currentPercentWatched = videoItem.getCurrentPercentWatched(
            videoBookmarkManager.getBookmark(videoItem.uID)
        )

        return DownloadEpisodeItem(
            id = videoItem.id,
            imageUrl = imageUrl.orEmpty(),
            title = title.orEmpty(),
            actualSize = MemoryUnits.BYTES.toMegabytes(asset.currentSize.toLong()),
            expectedSize = MemoryUnits.BYTES.toMegabytes(expectedSize),
            endWindowTimeStamp = Date(TimeUnit.SECONDS.toMillis(asset.endWindow)),
            currentPercentWatched = currentPercentWatched,
            downloadStatus = downloadStatus
        )
    }

    /**
     * A missing expected size in the metadata is reported as 0 bytes.
     */
    private fun adaptExpectedSizeFromAsset(asset: Asset): Long {
        return asset.metaData.expectedSize?.toLong() ?: 0L
    }

    private fun adaptDownloadStatusFromAsset(asset: Asset): VideoItemDownloadStatus {
        return DownloadStatusHelper.getVideoItemDownloadStatusFromAsset(asset)
    }

    private fun adaptVideoItemTitle(videoItem: VideoItem): String? {
        val title = videoItem.name
        val isClip = videoItem.isVideoTypeClip()
        val episodeNumber = videoItem.episodeNumber
        val showSeasonEpisodeMetadata = videoItem.showSeasonEpisodeMetaData

        // For example, episode 4 named Pilot, with season-episode metadata shown, becomes "4
        // Pilot"; clips, hidden metadata or an episode number of 0 or below keep the plain name.
        return if (isClip || !showSeasonEpisodeMetadata || episodeNumber <= 0) {
            title
        } else "$episodeNumber $title"
    }

    /**
     * This may return null, and both callers substitute an empty string.
     */
    private fun adaptVideoItemImageUrl(videoItem: VideoItem): String? = videoItem.rawThumbnail
}
