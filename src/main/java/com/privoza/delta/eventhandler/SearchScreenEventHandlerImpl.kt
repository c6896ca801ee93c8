/*
 * Forwards search screen events to the injected FindMetricsEvent and wraps the four
 * result-selection values into a SearchResultMetricsData. It holds at most one
 * ScreenVisibleListener, which controls the screen-view report in onForeground and is released in
 * onDestroyed.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.SearchResultMetricsData
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent
import com.privoza.delta.analytics.reporter.find.SearchCompletedData
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

import javax.inject.Inject

class SearchScreenEventHandlerImpl @Inject constructor(
    private val findEventMetricsFacade: FindMetricsEvent
) : BaseEventHandler(), SearchScreenEventHandler {

    /**
     * Only one listener is kept, and addScreenVisibleListener replaces any earlier one.
     */
    private var screenVisibleListener: ScreenVisibleListener? = null

    override fun onForeground() {
        // With no listener, the safe call yields null, which is not equal to true, so no screen
        // event is sent.
        if (screenVisibleListener?.isVisible() == true) {
            findEventMetricsFacade.trackScreenFindSectionSearch()
        }
    }

    override fun trackOnSearchStart() {
        findEventMetricsFacade.trackSearchStart()
    }

    override fun trackOnSearchCompleted(searchCompletedData: SearchCompletedData) {
        findEventMetricsFacade.trackSearchCompleted(searchCompletedData)
    }

    override fun trackOnSearchResultSelected(searchTerm: String?, numOfResults: Int?, itemTitle: String?, categoryTitle: String?) {
        val data = SearchResultMetricsData(searchTerm, numOfResults, itemTitle, categoryTitle)
        findEventMetricsFacade.trackSearchResultSelected(data)
    }

    override fun addScreenVisibleListener(listener: ScreenVisibleListener) {
        screenVisibleListener = listener
    }

    override fun onDestroyed() {
        // The listener is cleared before super.onDestroyed so that the handler no longer holds a
        // reference to it.
        screenVisibleListener = null
        super.onDestroyed()
    }
}
