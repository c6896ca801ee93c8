package com.privoza.delta.downloads

import android.view.View
import com.privoza.delta.network.model.shared.item.VideoItem

/**
 * Told when the download status icon of a video row on the detail screen is tapped: [view] anchors
 * the download popup menu.
 */
interface DownloadViewClickListener {
    fun onDownloadClick(view: View, video: VideoItem)
}
