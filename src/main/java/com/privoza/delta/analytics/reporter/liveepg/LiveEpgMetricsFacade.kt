/*
 * Fans each live guide event out to every reporter in the set, in its iteration order. An empty
 * set reports nothing, and an exception from one reporter stops the rest.
 */
package com.privoza.delta.analytics.reporter.liveepg

import com.privoza.delta.analytics.model.LiveEpgMetricsData

class LiveEpgMetricsFacade(private val reporters: Set<LiveEpgMetricsReporter>) : LiveEpgMetricsReporter {
    override fun trackScreenLiveTvSectionSchedule() = reporters.forEach { it.trackScreenLiveTvSectionSchedule() }

    override fun trackEpgCellTapped(liveEpgMetricsData: LiveEpgMetricsData) = reporters.forEach { it.trackEpgCellTapped(liveEpgMetricsData) }

    override fun trackEpgDetailExpand(liveEpgMetricsData: LiveEpgMetricsData) = reporters.forEach { it.trackEpgDetailExpand(liveEpgMetricsData) }
}
