package com.privoza.delta.analytics.reporter.liveepg

import com.privoza.delta.analytics.model.LiveEpgMetricsData

/** The live guide's analytics. Reporters override the events they report. */
interface LiveEpgMetricsReporter {
    fun trackScreenLiveTvSectionSchedule() {}

    fun trackEpgCellTapped(liveEpgMetricsData: LiveEpgMetricsData) {}

    fun trackEpgDetailExpand(liveEpgMetricsData: LiveEpgMetricsData) {}
}
