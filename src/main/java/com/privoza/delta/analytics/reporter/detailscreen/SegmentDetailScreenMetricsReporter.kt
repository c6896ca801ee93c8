package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import javax.inject.Inject

/**
 * The detail page's events, as [Report] sends them to Segment. The page's default state is
 * reported once it loads, whatever it holds.
 */
class SegmentDetailScreenMetricsReporter @Inject constructor(private val report: Report) : DetailScreenMetricsReporter {

    override fun onDetailScreenLoaded(detailPageContentSectionData: DetailPageContentSectionMetricsData?, hasPlaylist: Boolean, hasSeasonOrSeries: Boolean) =
        report.trackScreenDetailPageDefaultState(detailPageContentSectionData)

    override fun onDetailScreenSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) =
        report.trackScreenDetailContentSection(detailPageContentSectionMetricsData)

    override fun onContentShared(sharedContent: ContentShareMetricsData) = report.trackContentShared(sharedContent)
}
