/*
 * Reports only the schedule screen to AnalyticsScreenTracker, under the Segment reporter's names.
 * Listing events keep the interface's empty defaults.
 */
package com.privoza.delta.analytics.reporter.liveepg

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import javax.inject.Inject

class ChartBeatLiveEpgMetricsReporter @Inject constructor(private val tracker: AnalyticsScreenTracker) : LiveEpgMetricsReporter {
    override fun trackScreenLiveTvSectionSchedule() =
        tracker.trackView(SegmentLiveEpgMetricsReporter.SCREEN_NAME, SegmentLiveEpgMetricsReporter.PAGE_NAME)
}
