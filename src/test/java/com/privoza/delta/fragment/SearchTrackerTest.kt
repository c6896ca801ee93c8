/*
 * Drives SearchTracker with one TestScheduler passed as both of its scheduler arguments. Its
 * search-completed timer therefore fires only when the test advances virtual time. The handler
 * records "start" and every SearchCompletedData in events. The result provider reports 0 results.
 */
package com.privoza.delta.fragment

import com.privoza.delta.analytics.reporter.find.SearchCompletedData
import com.privoza.delta.eventhandler.ScreenVisibleListener
import com.privoza.delta.eventhandler.SearchScreenEventHandler
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

/** Search analytics: when a search starts and when it counts as done. */
class SearchTrackerTest {

    private val events = mutableListOf<Any>()
    private val scheduler = TestScheduler()
    private val handler = object : SearchScreenEventHandler {
        override fun trackOnSearchStart() { events += "start" }
        override fun trackOnSearchCompleted(searchCompletedData: SearchCompletedData) { events += searchCompletedData }
        override fun trackOnSearchResultSelected(searchTerm: String?, numOfResults: Int?, itemTitle: String?, categoryTitle: String?) = Unit
        override fun addScreenVisibleListener(listener: ScreenVisibleListener) = Unit
    }
    private val results = object : SearchResponseProvider {
        override fun refresh() = Unit
        override fun getNumberOfSearchResults() = 0
    }
    /**
     * The same TestScheduler goes in twice, so advanceTimeBy moves every timer the tracker uses.
     */
    private val tracker = SearchTracker(results, scheduler, scheduler, handler)

    @Test
    fun typedQueriesCountAsOneSearchDoneWhenTheTypingPausesWithTheLastResults() {
        // Traced: the first start at t=0 and the second at t=3 give only one "start". At t=7, 4 s
        // after the second start, nothing has fired. At t=8, 5 s after it, completion fires with
        // ("news", 7).
        tracker.startSearchCompletedTimer("")
        tracker.searchResultReceived("ne" to 3)
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS)
        tracker.startSearchCompletedTimer("ne")
        // The completion reports this last received result, not the "ne" passed to the second
        // start.
        tracker.searchResultReceived("news" to 7)
        scheduler.advanceTimeBy(4, TimeUnit.SECONDS)
        assertEquals(listOf<Any>("start"), events)

        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf("start", SearchCompletedData("news", 7)), events)
    }

    @Test
    fun pickingAResultClosesThePendingSearchAtOnceAndOnlyOnce() {
        tracker.startSearchCompletedTimer("")
        // A forced completion is reported at once. The second force and the 10 s that follow add
        // nothing.
        tracker.forcePredictiveSearchCompleted("news", 7)
        tracker.forcePredictiveSearchCompleted("news", 7)
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)

        assertEquals(listOf("start", SearchCompletedData("news", 7)), events)
    }
}
