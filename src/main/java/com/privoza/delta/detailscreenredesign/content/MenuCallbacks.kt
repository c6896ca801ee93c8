package com.privoza.delta.detailscreenredesign.content

import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks

/**
 * Keeps a detail page's rows in step with what its download popup menu did: a retried download
 * shows as queued and a deleted one as not downloaded at once; pausing and resuming change every
 * running download, so all rows are redrawn.
 */
internal class MenuCallbacks(private val fragment: ContentDetailFragment) : DownloadPopupMenuCallbacks {

    override fun onRetryDownload(assetId: String) {
        fragment.detailAdapter?.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.Queued())
    }

    override fun onDeleteDownload(assetId: String) {
        fragment.detailAdapter?.updateDownloadStatusOf(assetId, VideoItemDownloadStatus.NotDownloaded())
    }

    override fun onPauseDownload() {
        fragment.detailAdapter?.notifyDataSetChanged()
    }

    override fun onResumeDownload() {
        fragment.detailAdapter?.notifyDataSetChanged()
    }
}
