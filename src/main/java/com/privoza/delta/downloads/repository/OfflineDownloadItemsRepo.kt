/*
 * Builds the downloads screen lists from the offline video repository: show cards, and the
 * episodes of given assets under optional season headers. The show list groups all stored assets
 * by show code, taking card details from the first asset of each show and adding counts and sizes
 * from every one. The episode list sorts the found assets with assetSort and converts each through
 * DownloadEpisodeAdapter, calling addSeason whenever the clip or season grouping changes. Both
 * results are wrapped in Status.Success.
 */
package com.privoza.delta.downloads.repository

import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.MemoryUnits
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.adapter.DownloadEpisodeAdapter
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.AssetStatus
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.ui.model.DownloadItem
import com.privoza.delta.offlinevideo.ui.model.DownloadSeasonItem
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem
import timber.log.Timber
import java.util.Comparator

class OfflineDownloadItemsRepo(
    private val offlineVideoRepo: OfflineVideoRepository,
    private val stringProvider: StringProvider,
    private val videoBookmarkManager: VideoBookmarkManager
) : OfflineDownloadItemsRepository {

    /**
     * A pair compares as 0 whenever safeLet yields null, for example when either asset lacks a
     * player-screen video item; other pairs are ordered by compareSeasonAndEpisodeOrder.
     */
    private val assetSort: Comparator<Asset?> =
        Comparator<Asset?> { o1, o2 ->
            val videoItem1 = o1?.metaData?.playerScreenVideoItem
            val videoItem2 = o2?.metaData?.playerScreenVideoItem
            safeLet(videoItem1, videoItem2, ::compareSeasonAndEpisodeOrder) ?: 0
        }

    /**
     * Adds one header per call: a clips header for clips, otherwise the season template with
     * {season_number} replaced, so season 3 shows 3 in its place.
     */
    private fun addSeason(items: MutableList<DownloadItem>, video: PlayerScreenVideoItem) {
        val seasonNum = video.seasonNumber
        if (video.isVideoTypeClip()) {
            items.add(DownloadSeasonItem(stringProvider.getString(R.string.downloadScreen_episodesHeaderClips)))
        } else {
            val seasonHeaderString =
                stringProvider.getString(R.string.downloadScreen_episodesHeaderSeason)
            // A season of 0 or below, or an empty template, still adds a header item with blank
            // text.
            if (seasonNum <= 0 || seasonHeaderString.isEmpty()) {
                items.add(DownloadSeasonItem(""))
            } else {
                items.add(
                    DownloadSeasonItem(
                    seasonHeaderString.replace(
                        "{season_number}",
                        seasonNum.toString()
                    )
                ))
            }
        }
    }

    override fun retrieveDownloadedItemsForShows(
        assetIds: List<String>,
        displaySeasons: Boolean
    ): Status<List<DownloadItem>> {
        val downloadItems: MutableList<DownloadItem> = mutableListOf()
        // Ids with no stored asset are dropped without error.
        val assets = assetIds.mapNotNull { assetId ->
            offlineVideoRepo.getByAssetId(assetId)
        }
        val adapter = DownloadEpisodeAdapter(videoBookmarkManager)
        var lastVideo: VideoItem? = null

        // Assets without a player-screen video item are skipped and never become lastVideo, so
        // header decisions compare against the last item actually listed.
        assets.sortedWith(assetSort).forEach { asset ->
            val videoItem = asset.metaData.playerScreenVideoItem ?: return@forEach

            if (displaySeasons) {
                // The elvis branch runs only while lastVideo is null, so the first listed item
                // gets a header. After that, a clip gets one only after a non-clip, and a non-clip
                // only when its season number differs from the previous item's.
                lastVideo?.let { last ->
                    val newSeasonNum = videoItem.seasonNumber

                    if (videoItem.isVideoTypeClip()) {
                        if (!last.isVideoTypeClip()) {
                            addSeason(downloadItems, videoItem)
                        }
                    } else if (newSeasonNum != last.seasonNumber) {
                        addSeason(downloadItems, videoItem)
                    }
                } ?: addSeason(downloadItems, videoItem)
            }

            downloadItems.add(adapter.adaptAssetToDownloadEpisodeItem(
                    asset = asset,
                    videoItem = videoItem
            ))
            lastVideo = videoItem
        }

        return Status.Success(downloadItems)
    }

    override fun retrieveDownloadedShows(): Status<List<DownloadItem>> {
        val downloadItems = mutableListOf<DownloadItem>()

        offlineVideoRepo.getAllAssets().forEach { asset ->
            val item = asset.metaData.playerScreenVideoItem
            val assetStatus = asset.downloadStatus

            if (item == null) Timber.e("PlayerScreenVideoItem missing for download")
            else {
                val showCode = item.showCode
                // Skips null or empty show codes: the null-safe call yields null, and null !=
                // false is true.
                if (showCode?.isEmpty() != false) return@forEach

                // This is a linear search by show code; the cast holds because this list only
                // receives DownloadShowItem entries.
                var downloadedShow = downloadItems.find { (it as DownloadShowItem).showCode == showCode } as DownloadShowItem?

                if (downloadedShow == null) {
                    val imageUrl = item.seriesImage.orEmpty()
                    val pageId = item.id
                    val name = item.seriesName.orEmpty()
                    downloadedShow = DownloadShowItem(
                        pageId,
                        imageUrl,
                        name,
                        0,
                        0,
                        dlSize = 0f,
                        showCode = showCode
                    )
                    downloadItems.add(downloadedShow)
                }

                // Error statuses count as failed and EXPIRED counts as expired; every asset,
                // whatever its status, still adds to numEpisodes and the size.
                assetStatus?.let {
                    when {
                        AssetStatus.isErrorStatus(it) -> downloadedShow.failedDownloadsCount += 1
                        it === AssetStatus.EXPIRED -> downloadedShow.expiredEpisodes += 1
                    }
                }

                downloadedShow.apply {
                    numEpisodes += 1
                    dlSize += MemoryUnits.BYTES.toMegabytes(asset.currentSize.toLong())
                    assetIds.add(asset.assetId)
                }
            }
        }

        return Status.Success(downloadItems)
    }
}
