/*
 * Forwards each detail page event to every reporter in the injected set: the page loading, a
 * section loading and a share. The arguments are passed through unchanged.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import javax.inject.Inject

class DetailScreenMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards DetailScreenMetricsReporter>
) : DetailScreenMetricsEvent {

    /**
     * The playlist and series flags are passed on as they are; the Segment reporter ignores them.
     */
    override fun onDetailScreenLoaded(detailPageContentSectionData: DetailPageContentSectionMetricsData?, hasPlaylist: Boolean, hasSeasonOrSeries: Boolean) =
        reporters.forEach { it.onDetailScreenLoaded(detailPageContentSectionData, hasPlaylist, hasSeasonOrSeries) }

    override fun onDetailScreenSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) =
        reporters.forEach { it.onDetailScreenSectionLoaded(detailPageContentSectionMetricsData) }

    override fun onContentShared(sharedContent: ContentShareMetricsData) = reporters.forEach { it.onContentShared(sharedContent) }
}
