package com.privoza.delta.analytics.reporter.find

import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData
import javax.inject.Inject

class FindMetricsFacade @Inject constructor(private val reporters: Set<@JvmSuppressWildcards FindMetricsReporter>) : FindMetricsEvent {

    /**
     * Metric Event to Track Find Section Landing
     */
    override fun trackScreenFindSectionLanding() = reporters.forEach { it.trackScreenFindSectionLanding() }

    /**
     * Metric Event to Track Find Section Search
     */
    override fun trackScreenFindSectionSearch() = reporters.forEach { it.trackScreenFindSectionSearch() }

    /**
     * Metric Event to Track Find Section Browse
     */
    override fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData) = reporters.forEach { it.trackFindSectionBrowse(findSectionMetricsData) }

    /**
     * Metric Event to Track a Search has started
     */
    override fun trackSearchStart() = reporters.forEach { it.trackSearchStart() }

    /**
     * Metric Event to Track a Search has completed
     */
    override fun trackSearchCompleted(searchCompletedData: SearchCompletedData) = reporters.forEach { it.trackSearchCompleted(searchCompletedData) }

    /**
     * Metric Event to Track a Search Result has been selected
     */
    override fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) = reporters.forEach { it.trackSearchResultSelected(searchResultMetricsData) }

}
