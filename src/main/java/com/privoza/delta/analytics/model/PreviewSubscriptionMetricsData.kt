/*
 * Holds the screen tag and the optional preview title of a preview's subscription event.
 */
package com.privoza.delta.analytics.model

data class PreviewSubscriptionMetricsData(
    val screenTag: String,
    val previewTitle: String?
)
