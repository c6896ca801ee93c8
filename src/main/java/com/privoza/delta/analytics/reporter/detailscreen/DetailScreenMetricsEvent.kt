package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData

/** The detail page's analytics: the page and its sections loading, and shares. */
interface DetailScreenMetricsEvent {
    fun onDetailScreenLoaded(detailPageContentSectionData: DetailPageContentSectionMetricsData?, hasPlaylist: Boolean, hasSeasonOrSeries: Boolean)

    fun onDetailScreenSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?)

    fun onContentShared(sharedContent: ContentShareMetricsData)
}

/** One place the detail page's events are reported to. */
interface DetailScreenMetricsReporter : DetailScreenMetricsEvent
