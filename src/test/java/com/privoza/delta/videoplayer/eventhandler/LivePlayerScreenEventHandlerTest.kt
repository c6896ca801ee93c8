/*
 * Builds the handler through LivePlayerScreenEventHandler_Factory.newInstance, over a facade that
 * holds one recording reporter. It then checks that a single expand call reaches that reporter
 * once, as an EXPAND entry.
 */
package com.privoza.delta.videoplayer.eventhandler

import com.privoza.delta.analytics.model.LiveEpgMetricsData
import com.privoza.delta.analytics.model.PageActionType
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade
import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsReporter
import org.junit.Assert.assertEquals
import org.junit.Test

/** The live player screen reports an expanded programme to every live-guide reporter. */
class LivePlayerScreenEventHandlerTest {

    @Test
    fun expandingTheDetailsIsReportedAsAnExpandAction() {
        val expanded = mutableListOf<LiveEpgMetricsData>()
        val reporter = object : LiveEpgMetricsReporter {
            override fun trackEpgDetailExpand(liveEpgMetricsData: LiveEpgMetricsData) { expanded += liveEpgMetricsData }
        }

        LivePlayerScreenEventHandler_Factory.newInstance(LiveEpgMetricsFacade(setOf(reporter)))
            .onEpgDetailExpand("Evening News", "Tonight")

        // The two strings reach the data in the order they were passed, after the action type.
        assertEquals(listOf(LiveEpgMetricsData(PageActionType.EXPAND, "Evening News", "Tonight")), expanded)
    }
}
