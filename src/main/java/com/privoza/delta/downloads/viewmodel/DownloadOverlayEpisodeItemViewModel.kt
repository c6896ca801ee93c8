package com.privoza.delta.downloads.viewmodel

import android.net.Uri
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemConfig
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.ui.model.DownloadOverlayEpisodeItem

/**
 * An episode in the download overlay; its data line shows how much of it is downloaded.
 */
class DownloadOverlayEpisodeItemViewModel(
    private val episodeItem: DownloadOverlayEpisodeItem,
    downloadItemConfig: DownloadItemConfig,
) : DownloadItemViewModel(episodeItem, downloadItemConfig) {

    val videoItem: VideoItem
        get() = episodeItem.videoItem

    val thumbnailUri: Uri?
        get() = getImageUriFromUrl(episodeItem.imageUrl)

    fun updateData() {
        episodeItem.data = getDownloadSize(episodeItem.dlSize)
    }

    /**
     * The expired template may hold "{used}", replaced with the expected size; an empty template
     * leaves the bare size.
     */
    fun updateExpiredData() {
        val downloadSize = getDownloadSize(episodeItem.expectedSize)
        episodeItem.data = downloadItemConfig?.stringProvider?.getString(R.string.download_status_expired)
            ?.takeIf { it.isNotEmpty() }
            ?.replace("{used}", downloadSize)
            ?: downloadSize
    }
}
