/*
 * Fills a show row's data text when it is constructed and whenever the update is called again. A
 * failure message takes priority, then an expired-episode count, then an episode count with size.
 * When the template path returns null, plain text is built from the count, the plural resource and
 * the size. The other members read flags and the thumbnail from the item only when it is a
 * DownloadShowItem.
 */
package com.privoza.delta.downloads.viewmodel

import android.net.Uri
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem

class DownloadShowItemViewModel(
    downloadShowItem: DownloadShowItem,
    downloadItemConfig: DownloadItemConfig
): DownloadItemViewModel(downloadShowItem, downloadItemConfig) {

    init {
        updateDataEpisodesAndSizeOrStatus()
    }

    fun updateDataEpisodesAndSizeOrStatus() {
        if (item is DownloadShowItem) {
            val numEpisodes = item.numEpisodes
            val dlSize = getDownloadSize(item.dlSize)

            // The fallback is used when a template is empty or no stringProvider exists. For
            // example, 3 episodes of "1.2 GB" gives "3", the plural word, a middle dot and "1.2
            // GB".
            item.data = when {
                item.hasFailedDownloads() -> downloadItemConfig?.stringProvider?.getString(R.string.download_status_downloadFailed) ?: ""
                else -> (if (item.hasExpiredEpisodes()) getExpiredEpisodeCount(item.expiredEpisodes) else getEpisodeCount(numEpisodes, dlSize)) ?: numEpisodes.toString() + " " + (downloadItemConfig?.stringProvider?.getQuantityString(
                    R.plurals.episode_count,
                    numEpisodes
                ) ?: "") + " \u00B7 " + dlSize
            }
        }

    }

    private fun getEpisodeCount(
        episodes: Int,
        size: String
    ): String? =
            downloadItemConfig?.stringProvider?.let {
            val statusFormatString = it.getString(R.string.downloadScreen_showsSubtitle)
            val units = getUnits(episodes, it)

            // An empty template or unit word returns null, which triggers the caller's fallback.
            // The return exits getEpisodeCount itself, not just the let block.
            return if (statusFormatString.isNotEmpty() && units.isNotEmpty()) {
                statusFormatString
                    .replace("{number_of_items}", episodes.toString())
                    .replace("{item}", units)
                    .replace("{used}", size)
            } else {
                null
            }
        }

    fun hasAnyFailedDownloads(): Boolean = (item as? DownloadShowItem)?.hasFailedDownloads() ?: false

    private fun getUnits(
        episodes: Int,
        stringProvider: StringProvider
    ): String =
            if (episodes == 1) {
        stringProvider.getString(R.string.downloadScreen_statusItemSingular)
    } else {
        stringProvider.getString(R.string.downloadScreen_statusItemPlural)
    }

    private fun getExpiredEpisodeCount(
        expiredEpisodes: Int
    ): String? =
            downloadItemConfig?.stringProvider?.let {
            val statusFormatString = it.getString(R.string.downloadScreen_expirationStatus)
            val units = getUnits(expiredEpisodes, it)

            // Same rule as getEpisodeCount, but this template has no {used} size placeholder.
            return if (statusFormatString.isNotEmpty() && units.isNotEmpty()) {
                statusFormatString
                    .replace("{number_of_items}", expiredEpisodes.toString())
                    .replace("{item}", units)
            } else {
                null
            }
        }

    fun getThumbnailUri(): Uri? = if (item is DownloadShowItem) getImageUriFromUrl(item.imageUrl) else null

    fun hasExpiredEpisodes(): Boolean = (item as? DownloadShowItem)?.hasExpiredEpisodes() ?: false
}
