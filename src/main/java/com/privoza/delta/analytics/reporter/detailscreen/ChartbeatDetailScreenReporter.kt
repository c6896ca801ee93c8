/*
 * Reports detail-screen views to a screen tracker under two fixed view names, with the page value
 * built as a colon-joined delta:android:detail path from the section's type and title, plus the
 * menu item for a section; shares send nothing.
 */
package com.privoza.delta.analytics.reporter.detailscreen

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.ContentShareMetricsData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import javax.inject.Inject

class ChartbeatDetailScreenReporter @Inject constructor(
        private val tracker: AnalyticsScreenTracker
) : DetailScreenMetricsReporter {

    override fun onDetailScreenLoaded(detailPageContentSectionData: DetailPageContentSectionMetricsData?, hasPlaylist: Boolean, hasSeasonOrSeries: Boolean) {
        val typeName = detailPageContentSectionData?.detailPageType
        val typeTitle = detailPageContentSectionData?.detailPageTitle
        // Both type and title must be non-empty to build the path; for example, type show and
        // title Foo give delta:android:detail:show:Foo, and otherwise the fixed text no page name
        // is sent.
        val detailPageDefaultState = if (!typeName.isNullOrEmpty() && !typeTitle.isNullOrEmpty()) String.format("delta:android:detail:%s:%s", typeName, typeTitle) else "no page name"
        tracker.trackView("Detail Page Default State", detailPageDefaultState)
    }

    override fun onDetailScreenSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) {
        val detailPageScreenSpeedOnLoad = detailPageContentSectionMetricsData?.let {
            String.format("delta:android:detail:%s:%s:%s", it.detailPageType, it.detailPageTitle, it.menuItemTitle)
        }
        // Null section data sends an empty value, while a null field inside the data is formatted
        // as the text null.
        tracker.trackView("Detail Page Menu Item", detailPageScreenSpeedOnLoad ?: "")

    }

    override fun onContentShared(sharedContent: ContentShareMetricsData) {
        // Shares are not reported to Chartbeat.
    }
}
