package com.privoza.delta.analytics.model

import com.privoza.delta.analytics.reporter.home.personalised.HomeMetadata

/**
 * The collections a home section offers, with the recommendation that ordered them.
 */
data class CollectionItemsAvailableMetricsData(
    val collectionIds: List<String>,
    val homeMetadata: HomeMetadata?
)
