/*
 * Handles taps on a download popup menu: each of the four actions first calls the matching
 * operation on the download view model, then the optional callback. Delete also reports the tap,
 * with the page source and video title, before deleting.
 */
package com.privoza.delta.downloads

import android.view.MenuItem
import android.widget.PopupMenu
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.eventhandler.DownloadMenuEventHandler
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel

class DownloadPopupMenuListener(
    private val assetId: String,
    private val downloadVideoViewModel: DownloadVideoViewModel,
    private val callback: DownloadPopupMenuCallbacks?,
    private val popupSource: PageSource,
    private val videoTitle: String?
) : PopupMenu.OnMenuItemClickListener {

    private val eventHandler = DownloadMenuEventHandler()

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item or any unlisted id falls through and returns false, leaving the click
        // unhandled.
        when (item?.itemId) {
            R.id.action_pause_download -> {
                downloadVideoViewModel.pauseDownload()
                callback?.onPauseDownload()
                return true
            }
            R.id.action_resume_download -> {
                downloadVideoViewModel.resumeDownload()
                callback?.onResumeDownload()
                return true
            }
            R.id.action_retry_download -> {
                downloadVideoViewModel.retryDownload(assetId)
                callback?.onRetryDownload(assetId)
                return true
            }
            R.id.action_delete_download -> {
                // The delete event is recorded before the deletion is started.
                eventHandler.onDeleteDownloadClicked(popupSource, videoTitle)
                downloadVideoViewModel.deleteDownload(assetId)
                callback?.onDeleteDownload(assetId)
                return true
            }
        }

        return false
    }
}
