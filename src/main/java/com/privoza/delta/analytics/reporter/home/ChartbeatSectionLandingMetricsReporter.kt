/*
 * Sends section and channel landings to an AnalyticsScreenTracker as views. Each view pairs a
 * fixed screen title with the lowercase page name from the pageName() extensions. It keeps the
 * interface's empty trackCollectionItemsAvailable, so collection events are not sent here.
 */
package com.privoza.delta.analytics.reporter.home

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import javax.inject.Inject

class ChartbeatSectionLandingMetricsReporter @Inject constructor(
    private val tracker: AnalyticsScreenTracker
) : SectionLandingMetricsReporter {
    override fun trackSectionLandingScreen(sectionLandingMetricsData: SectionLandingMetricsData) =
        tracker.trackView("Section Landing", sectionLandingMetricsData.pageName())

    override fun trackChannelLandingScreen(channelLandingMetricsData: ChannelLandingMetricsData) =
        tracker.trackView("Channel Landing", channelLandingMetricsData.pageName())
}
