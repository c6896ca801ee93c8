/*
 * Reports downloads the user adds and deletes to Segment as track events named Download Added and
 * Download Deleted. Both events carry the same two properties: the start page, mapped by
 * getSegmentPageSource, and the video title. The wrapper defaults to the one from
 * provideAnalyticsFacade, and another can be passed in.
 */
package com.privoza.delta.analytics.reporter.download

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.DownloadMetricsData
import com.segment.analytics.Properties

/** Downloads the user starts and deletes, to Segment through the app's analytics facade. */
class DownloadVideoMetricsFacade(
    private val segmentWrapper: SegmentWrapper = provideAnalyticsFacade()
) {
    fun trackAddedDownload(data: DownloadMetricsData) {
        segmentWrapper.doTrackEvent("Download Added", Properties().apply {
            setSegmentProperty("page_start_source", data.source.getSegmentPageSource())
            // The title keeps its case because toLowerCase is false, while the source takes that
            // flag's default.
            setSegmentProperty("page_video_title", data.videoTitle, toLowerCase = false)
        })
    }

    fun trackDeletedDownload(data: DownloadMetricsData) {
        segmentWrapper.doTrackEvent("Download Deleted", Properties().apply {
            setSegmentProperty("page_start_source", data.source.getSegmentPageSource())
            setSegmentProperty("page_video_title", data.videoTitle, toLowerCase = false)
        })
    }
}
