package com.privoza.delta.downloads

import android.os.Bundle
import android.view.View
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.offlinevideo.ui.model.DownloadItem

/**
 * What the download screens' button rows call: browse for something to download, or open the
 * detail screen (its navigation arguments in [bundle]) of the show whose episodes are listed.
 */
interface DownloadItemClickListener {
    fun onBrowseButtonClick()
    fun onMoreEpisodesClick(bundle: Bundle)
}

/**
 * Told when the download status icon of a downloaded episode row is tapped.
 */
interface DownloadItemDownloadViewClickListener {
    fun onDownloadClick(view: View, item: DownloadItem)
}

/**
 * Told when a downloaded episode row's thumbnail is tapped, to play it.
 */
interface OnDownloadItemClickListener {
    fun onDownloadItemClick(item: DownloadItem)
}

/**
 * Told when the download status icon of an episode in the download overlay is tapped.
 */
interface DownloadOverlayItemDownloadViewClickListener {
    fun onDownloadClick(view: View, item: VideoItem)
}

/**
 * Asked for the next page of the download overlay's episodes when its loading row shows.
 */
interface DownloadOverlayListener {
    fun loadNextPage(url: String)
}
