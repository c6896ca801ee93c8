/*
 * Checks that each find-section call on the metrics facade reaches every reporter in its set: a
 * Segment reporter writing to a recording wrapper, and a Chartbeat reporter writing to a screen
 * tracker. The tracker keeps only the (screen, page name) pairs passed to trackView, and its other
 * calls do nothing. Each assertion reads the properties of the last payload sent under a key such
 * as "screen:<name>" or "event:<name>". The tests also pin how a page name is built from a section
 * title, and how search data is lower-cased and trimmed of missing fields.
 */
package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData
import com.privoza.delta.analytics.reporter.find.ChartbeatFindMetricsReporter
import com.privoza.delta.analytics.reporter.find.FindMetricsFacade
import com.privoza.delta.analytics.reporter.find.SegmentFindMetricsReporter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The find section's metrics: one facade call reaches Segment and the screen tracker. */
@RunWith(RobolectricTestRunner::class)
class FindMetricsTest {

    /**
     * Holds the payloads Segment would have sent, looked up by type and name through last().
     */
    private val segment = RecordingSegmentWrapper()
    private val views = mutableListOf<Pair<String, String>>()
    private val tracker = object : AnalyticsScreenTracker {
        override fun trackView(screen: String, pageName: String) {
            views += screen to pageName
        }
        override fun trackUserInteraction() = Unit
        override fun trackUserLeaveView(viewId: String) = Unit
        override fun pauseTracker() = Unit
        override fun stopTracker() = Unit
    }
    /**
     * The facade gets both reporters as one set, so a single call must produce output in both the
     * Segment wrapper and the tracker.
     */
    private val facade = FindMetricsFacade(setOf(SegmentFindMetricsReporter(segment), ChartbeatFindMetricsReporter(tracker)))

    @Test
    fun theLandingScreenIsReportedToSegmentAndTheScreenTrackerUnderOnePageName() {
        facade.trackScreenFindSectionLanding()

        // Segment's page_name and the tracker's page name are the same string,
        // "delta:android:find:landing".
        val properties = segment.last("screen:Find Section Landing")
        assertEquals("delta:android:find:landing", properties["page_name"])
        assertEquals("find:section-front", properties["page_view"])
        assertEquals(listOf("Find Section Landing" to "delta:android:find:landing"), views)
    }

    @Test
    fun browsingNamesThePageAfterTheSectionAndAMissingTitleLeavesItBare() {
        // The section title is appended to the browse page name. For example, "Movies" gives
        // "delta:android:find:browse:Movies".
        facade.trackFindSectionBrowse(FindSectionMetricsData("Movies"))
        assertEquals("delta:android:find:browse:Movies", segment.last("screen:Find Section Browse")["page_name"])

        // With a null title, page_name keeps its trailing colon ("...browse:") and page_url has
        // none ("...browse").
        facade.trackFindSectionBrowse(FindSectionMetricsData(null))
        val properties = segment.last("screen:Find Section Browse")
        assertEquals("delta:android:find:browse:", properties["page_name"])
        assertEquals("delta:android:find:browse", properties["page_url"])
    }

    @Test
    fun aChosenResultCarriesTheSearchInLowerCaseAndLeavesOutWhatIsMissing() {
        // The search term and the item title are lower-cased, the count 12 is sent as the string
        // "12", and the null last field is left out.
        facade.trackSearchResultSelected(SearchResultMetricsData("Evening NEWS", 12, "Evening News Live", null))

        // The whole map is compared, so no other property may be sent with this event.
        assertEquals(
            mapOf("page_search_term" to "evening news", "page_num_search_results" to "12", "page_item_title" to "evening news live"),
            segment.last("event:Search Result Selected")
        )
    }
}
