/*
 * One button event becomes one metrics call; with no facade given, the handler makes its own.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.DownloadMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.download.DownloadVideoMetricsFacade

/**
 * Turns the download overlay's UI events into analytics calls.
 */
class DownloadOverlayScreenEventHandler(
    private val downloadVideoMetricsFacade: DownloadVideoMetricsFacade = DownloadVideoMetricsFacade()
) {
    /**
     * A null title goes into the metrics data unchanged, and the page source is always
     * DOWNLOAD_OVERLAY.
     */
    fun onOverlayDownloadVideoClicked(videoTitle: String?) {
        downloadVideoMetricsFacade.trackAddedDownload(DownloadMetricsData(PageSource.DOWNLOAD_OVERLAY, videoTitle))
    }
}
