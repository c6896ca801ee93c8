package com.privoza.delta.watch.ui.app.offline

/**
 * Told which action the download popup menu ran, after the download view model has run it, so the
 * screen can bring its list in line.
 */
interface DownloadPopupMenuCallbacks {
    fun onRetryDownload(assetId: String)

    fun onDeleteDownload(assetId: String)

    fun onPauseDownload()

    fun onResumeDownload()
}
