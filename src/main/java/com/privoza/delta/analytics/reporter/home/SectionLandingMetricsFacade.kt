/*
 * Hands each home-section event to every injected SectionLandingMetricsReporter in the set's
 * iteration order, passing each one the same data object. A reporter that does not override an
 * event falls back to the interface's empty body. An empty set makes every call do nothing, and if
 * one reporter throws, the loop stops and the rest never see the event.
 */
package com.privoza.delta.analytics.reporter.home

import com.privoza.delta.analytics.model.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import com.privoza.delta.analytics.model.SectionLandingMetricsData
import javax.inject.Inject

class SectionLandingMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards SectionLandingMetricsReporter>
) : SectionLandingMetricsReporter {
    override fun trackSectionLandingScreen(sectionLandingMetricsData: SectionLandingMetricsData) =
        reporters.forEach { it.trackSectionLandingScreen(sectionLandingMetricsData) }

    override fun trackChannelLandingScreen(channelLandingMetricsData: ChannelLandingMetricsData) =
        reporters.forEach { it.trackChannelLandingScreen(channelLandingMetricsData) }

    override fun trackCollectionItemsAvailable(collectionItemsAvailableMetricsData: CollectionItemsAvailableMetricsData) =
        reporters.forEach { it.trackCollectionItemsAvailable(collectionItemsAvailableMetricsData) }
}
