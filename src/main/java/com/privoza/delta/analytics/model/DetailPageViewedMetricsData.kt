package com.privoza.delta.analytics.model

import com.privoza.delta.network.model.shared.item.ShowItem

/**
 * The show a detail page was opened for, and the recommendation that led to it, if any.
 */
data class DetailPageViewedMetricsData(
    val showItem: ShowItem?,
    val recommendationId: String?
)
