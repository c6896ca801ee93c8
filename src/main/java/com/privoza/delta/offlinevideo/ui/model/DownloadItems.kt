/*
 * Row models for the downloads screens, each a DownloadItem subclass that narrows the base
 * identity and content checks. Every areItemsTheSame override first requires the other row to be
 * of the same class, so a show and an episode that share an id still count as different rows. The
 * content checks add each row's own shown fields to the base title and data comparison, so a list
 * differ redraws a row only when one of those values changes.
 */
package com.privoza.delta.offlinevideo.ui.model

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date

/**
 * A downloaded show: its episodes, their size in megabytes, and how many failed or expired.
 */
class DownloadShowItem(
    val pageId: String,
    val imageUrl: String,
    name: String,
    var numEpisodes: Int,
    var expiredEpisodes: Int,
    var dlSize: Float,
    val showCode: String
) : DownloadItem(id = showCode, title = name) {
    /**
     * Starts at zero and is set by whoever builds the row; any value above zero makes
     * hasFailedDownloads true.
     */
    var failedDownloadsCount: Int = 0
    val assetIds: MutableList<String> = mutableListOf()

    fun hasFailedDownloads(): Boolean = failedDownloadsCount > 0

    fun hasExpiredEpisodes(): Boolean = expiredEpisodes > 0

    /**
     * Same class and same id, and for a show the id is the show code.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean = other is DownloadShowItem && super.areItemsTheSame(other)

    /**
     * Floats are compared exactly, so a size going from 120.0 to 120.5 megabytes counts as changed
     * content and the row is redrawn; pageId, showCode and assetIds are left out of the check.
     */
    override fun areContentsTheSame(other: DownloadItem): Boolean =
        other is DownloadShowItem && other.numEpisodes == numEpisodes && other.dlSize == dlSize &&
            other.failedDownloadsCount == failedDownloadsCount && other.expiredEpisodes == expiredEpisodes &&
            other.imageUrl == imageUrl && super.areContentsTheSame(other)
}

/**
 * A downloaded episode of a show.
 */
class DownloadEpisodeItem(
    id: String,
    val imageUrl: String,
    title: String,
    actualSize: Float,
    val expectedSize: Float,
    endWindowTimeStamp: Date,
    currentPercentWatched: Int,
    downloadStatus: VideoItemDownloadStatus
) : DownloadItem(id = id, title = title) {
    /** Megabytes downloaded so far. */
    val dlSize: Float = actualSize
    /** When the download stops being watchable. */
    val expiration: Date = endWindowTimeStamp
    val percentWatched: Int = currentPercentWatched
    /**
     * The only mutable episode field, and part of the content check below.
     */
    var status: VideoItemDownloadStatus = downloadStatus

    override fun areItemsTheSame(other: DownloadItem): Boolean = other is DownloadEpisodeItem && super.areItemsTheSame(other)

    /**
     * imageUrl and expectedSize are not compared, so a change to only those leaves the row as it
     * is.
     */
    override fun areContentsTheSame(other: DownloadItem): Boolean =
        other is DownloadEpisodeItem && other.status == status && other.dlSize == dlSize &&
            other.percentWatched == percentWatched && other.expiration == expiration && super.areContentsTheSame(other)
}

/**
 * An episode in the download overlay of a show: downloaded or not.
 */
class DownloadOverlayEpisodeItem(
    id: String,
    val imageUrl: String,
    title: String,
    actualSize: Float,
    val expectedSize: Float,
    downloadStatus: VideoItemDownloadStatus,
    endWindowTimeStamp: Date,
    val videoItem: VideoItem
) : DownloadItem(id = id, title = title) {
    val dlSize: Float = actualSize
    val expiration: Date = endWindowTimeStamp
    var status: VideoItemDownloadStatus = downloadStatus

    override fun areItemsTheSame(other: DownloadItem): Boolean = other is DownloadOverlayEpisodeItem && super.areItemsTheSame(other)

    /**
     * Only status, downloaded size, title and data count here; a new expiration or image alone
     * does not redraw the row.
     */
    override fun areContentsTheSame(other: DownloadItem): Boolean =
        other is DownloadOverlayEpisodeItem && other.status == status && other.dlSize == dlSize && super.areContentsTheSame(other)
}

/**
 * A season header among downloaded episodes.
 */
class DownloadSeasonItem(title: String) : DownloadItem(id = title, title = title) {
    /**
     * The id is the title, so two headers both titled "Season 1" are the same row; contents fall
     * back to the base title and data check.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean = other is DownloadSeasonItem && super.areItemsTheSame(other)
}

/**
 * The row that leads to the show's other episodes.
 */
class DownloadMoreItem(
    val text: String,
    val type: String,
    val collectionType: String,
    val collectionTitle: String,
    val seriesScreenUrl: String?
) : DownloadItem(id = seriesScreenUrl ?: text, title = text) {
    /**
     * With no series screen URL the text becomes the id: a row with text "More episodes" and a
     * null URL matches any other such row with the same text.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean = other is DownloadMoreItem && super.areItemsTheSame(other)
}

/**
 * The row that leads to content to download when there are no downloads.
 */
class DownloadBrowseItem(title: String) : DownloadItem(id = title, title = title) {
    /**
     * The id is the title, so rows with equal titles are the same row.
     */
    override fun areItemsTheSame(other: DownloadItem): Boolean = other is DownloadBrowseItem && super.areItemsTheSame(other)
}
