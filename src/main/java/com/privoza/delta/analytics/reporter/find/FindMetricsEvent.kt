/*
 * Declares the find-section analytics calls: two screen views, a browse view that carries section
 * data, and the search steps from start through completion to selecting a result.
 */
package com.privoza.delta.analytics.reporter.find

import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData

/**
 * Describes All of the Find Section Metric Collection Events Available
 */
interface FindMetricsEvent {

    fun trackScreenFindSectionLanding()

    fun trackScreenFindSectionSearch()

    fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData)

    fun trackSearchStart()

    fun trackSearchCompleted(searchCompletedData: SearchCompletedData)

    fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData)
}
