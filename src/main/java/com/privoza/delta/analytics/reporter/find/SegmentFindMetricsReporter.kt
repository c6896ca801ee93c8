/*
 * Builds Segment property bags for find-section analytics and hands them to SegmentWrapper. Screen
 * methods fill a CommonSegmentScreenPropertiesMetricsData with page paths under
 * delta:android:find, copy it into a new Properties with setCommonScreenProperties, then call
 * doTrackScreen. Search methods set single keys with setSegmentProperty and call doTrackEvent.
 * Each call builds its own Properties, so events share no state.
 */
package com.privoza.delta.analytics.reporter.find

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setCommonScreenProperties
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.CommonSegmentScreenPropertiesMetricsData
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.model.SearchResultMetricsData
import com.segment.analytics.Properties
import javax.inject.Inject

/**
 * Receives, by injection, the SegmentWrapper that sends every event.
 */
class SegmentFindMetricsReporter @Inject constructor(private val segmentWrapper: SegmentWrapper) : FindMetricsReporter {

    override fun trackScreenFindSectionLanding() {
        // Landing and search differ only in the last path segment and in pageView; pageHierarchy
        // stays at the section root for every find screen.
        val commonSegmentScreenPropertiesMetricsData = CommonSegmentScreenPropertiesMetricsData(
            pageName = "delta:android:find:landing",
            pageHierarchy = "delta:android:find",
            pageUrl = "delta:android:find:landing",
            pageTitle = "delta:android:find:landing",
            pageHeader = "delta:android:find:landing",
            pageView = "find:section-front")

        val segmentProperties = Properties()
        segmentProperties.setCommonScreenProperties(commonSegmentScreenPropertiesMetricsData)
        segmentWrapper.doTrackScreen("Find Section Landing", segmentProperties)
    }

    override fun trackScreenFindSectionSearch() {
        val segmentProperties = Properties()
        segmentProperties.setCommonScreenProperties(
            CommonSegmentScreenPropertiesMetricsData(
                pageName = "delta:android:find:search",
                pageHierarchy = "delta:android:find",
                pageUrl = "delta:android:find:search",
                pageTitle = "delta:android:find:search",
                pageHeader = "delta:android:find:search",
                pageView = "find:search"))
        segmentWrapper.doTrackScreen("Find Section Search", segmentProperties)
    }

    override fun trackFindSectionBrowse(findSectionMetricsData: FindSectionMetricsData) {
        // A null section title becomes an empty string, so pageName ends in a bare colon. For a
        // title of Sports, pageName and pageTitle are both delta:android:find:browse:Sports.
        val categoryTitle = findSectionMetricsData.sectionPageTitle.orEmpty()
        val pageName = String.format("delta:android:find:browse:%s", categoryTitle)
        val pageTitle = String.format("delta:android:find:browse:%s", categoryTitle)
        val segmentProperties = Properties()
        // pageUrl leaves out the category, while pageName, pageTitle and pageHeader include it.
        segmentProperties.setCommonScreenProperties(
            CommonSegmentScreenPropertiesMetricsData(
                pageName = pageName,
                pageHierarchy = "delta:android:find",
                pageUrl = "delta:android:find:browse",
                pageTitle = pageTitle,
                pageHeader = pageTitle,
                pageView = "find:browse"))
        segmentWrapper.doTrackScreen("Find Section Browse", segmentProperties)
    }

    override fun trackSearchStart() {
        val segmentProperties = Properties()
        // Sent with an empty Properties, so only the event name marks that a search started.
        segmentWrapper.doTrackEvent("Search Started", segmentProperties)
    }

    override fun trackSearchCompleted(searchCompletedData: SearchCompletedData) {
        val segmentProperties = Properties()
        // These two key names are the same ones trackSearchResultSelected uses; change both places
        // together.
        segmentProperties.setSegmentProperty("page_search_term", searchCompletedData.searchTerm)
        segmentProperties.setSegmentProperty("page_num_search_results", searchCompletedData.numOfResults)
        segmentWrapper.doTrackEvent("Search Completed", segmentProperties)
    }

    override fun trackSearchResultSelected(searchResultMetricsData: SearchResultMetricsData) {
        val segmentProperties = Properties()
        segmentProperties.setSegmentProperty("page_search_term", searchResultMetricsData.searchTerm)
        segmentProperties.setSegmentProperty("page_num_search_results", searchResultMetricsData.numOfResults)
        // Adds the chosen item's title and category to the search term and result count.
        segmentProperties.setSegmentProperty("page_item_title", searchResultMetricsData.itemTitle)
        segmentProperties.setSegmentProperty("page_category_title", searchResultMetricsData.categoryTitle)
        segmentWrapper.doTrackEvent("Search Result Selected", segmentProperties)
    }
}
