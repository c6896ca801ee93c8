/*
 * Reports the find section's landing and search screen views to an AnalyticsScreenTracker, passing
 * each view a readable title followed by a colon-separated page path.
 */
package com.privoza.delta.analytics.reporter.find

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData
import javax.inject.Inject

class ChartbeatFindMetricsReporter @Inject constructor(private val tracker: AnalyticsScreenTracker) : FindMetricsReporter {

    override fun trackScreenFindSectionLanding() {
        // SegmentFindMetricsReporter uses the same strings for its screen name and pageName, so a
        // rename here should also be made there to keep both reporters' data in step.
        tracker.trackView("Find Section Landing", "delta:android:find:landing")
    }

    override fun trackScreenFindSectionSearch() {
        tracker.trackView("Find Section Search", "delta:android:find:search")
    }

    override fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData) {
        // TODO: Define Track View
    }

    override fun trackSearchStart() {
        // TODO: Define Track Action
    }

    override fun trackSearchCompleted(searchCompletedData: SearchCompletedData) {
        // TODO: Define Track Action
    }

    override fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
        // TODO: Define Track Action
    }
}
