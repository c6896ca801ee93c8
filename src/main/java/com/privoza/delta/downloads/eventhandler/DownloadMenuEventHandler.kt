/*
 * Reports a deleted download to the download metrics facade, which is a newly built one when none
 * is passed in.
 */
package com.privoza.delta.downloads.eventhandler

import com.privoza.delta.analytics.model.DownloadMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.download.DownloadVideoMetricsFacade

/**
 * Turns the download popup menu's actions into analytics calls.
 */
class DownloadMenuEventHandler(
    private val downloadVideoMetricsFacade: DownloadVideoMetricsFacade = DownloadVideoMetricsFacade()
) {
    fun onDeleteDownloadClicked(pageSource: PageSource, videoTitle: String?) {
        // The title may be null; it goes into the metrics data as it is.
        downloadVideoMetricsFacade.trackDeletedDownload(DownloadMetricsData(pageSource, videoTitle))
    }
}
