/*
 * Declares the three home-screen analytics events, each with an empty default body. A reporter
 * overrides only the events it sends, and the others do nothing when a facade calls them.
 */
package com.privoza.delta.analytics.reporter.home

import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData

/** The home sections' analytics. Reporters override the events they report. */
interface SectionLandingMetricsReporter {
    fun trackSectionLandingScreen(sectionLandingMetricsData: SectionLandingMetricsData) {}

    fun trackChannelLandingScreen(channelLandingMetricsData: ChannelLandingMetricsData) {}

    fun trackCollectionItemsAvailable(collectionItemsAvailableMetricsData: CollectionItemsAvailableMetricsData) {}
}
