/*
 * Builds a popup menu anchored on a download's view from a fixed table of actions per download
 * status, resolving each title through the string provider and adding the items in table order. A
 * status with no actions, such as one not downloaded, opens no menu. Taps go to a listener built
 * fresh for each menu from the asset id, the view model, the callbacks, the page source and the
 * title.
 */
package com.privoza.delta.downloads

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.watch.ui.app.offline.DownloadPopupMenuCallbacks
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel

/**
 * Shows the popup menu of a download's button: the actions its status allows, run by the download
 * view model through [DownloadPopupMenuListener].
 */
class DownloadMenuHelper(
    private val downloadVideoViewModel: DownloadVideoViewModel,
    private val stringProvider: StringProvider
) {

    fun showPopMenu(
        anchor: View,
        assetId: String,
        downloadStatus: VideoItemDownloadStatus,
        callbacks: DownloadPopupMenuCallbacks?,
        pageSource: PageSource,
        videoTitle: String?
    ) {
        val actions = actionsFor(downloadStatus)
        // Without this return, a status with no actions would open an empty popup.
        if (actions.isEmpty()) return
        PopupMenu(anchor.context, anchor).apply {
            // The list index becomes the item's order, so Paused yields resume at order 0 and
            // delete at order 1.
            actions.forEachIndexed { order, (id, title) ->
                menu.add(Menu.NONE, id, order, stringProvider.getString(title))
            }
            setOnMenuItemClickListener(DownloadPopupMenuListener(assetId, downloadVideoViewModel, callbacks, pageSource, videoTitle))
            show()
        }
    }

    /** Menu item ids with their titles: a running download pauses, a paused one resumes, a failed one retries; all delete. */
    private fun actionsFor(status: VideoItemDownloadStatus): List<Pair<Int, Int>> {
        val delete = R.id.action_delete_download to R.string.download_menu_delete
        // This when is an expression with no else branch, so it must name every status, and a new
        // status type won't compile until it is given its actions here.
        return when (status) {
            is VideoItemDownloadStatus.Queued,
            is VideoItemDownloadStatus.Downloading -> listOf(R.id.action_pause_download to R.string.download_menu_pause, delete)
            is VideoItemDownloadStatus.Paused -> listOf(R.id.action_resume_download to R.string.download_menu_resume, delete)
            is VideoItemDownloadStatus.Error,
            is VideoItemDownloadStatus.Expired -> listOf(R.id.action_retry_download to R.string.download_menu_retry, delete)
            is VideoItemDownloadStatus.Downloaded -> listOf(delete)
            is VideoItemDownloadStatus.NotDownloaded -> emptyList()
        }
    }
}
