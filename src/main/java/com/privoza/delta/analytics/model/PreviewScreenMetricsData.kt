package com.privoza.delta.analytics.model

/**
 * A preview page shown in the playback interstitial. [previewsAccess] is how many preview pages
 * the interstitial has.
 */
data class PreviewScreenMetricsData(
    val screenName: String?,
    val screenTag: String,
    val layer: Int,
    val screenType: String,
    val pageData: String?,
    val previewsAccess: Int
)
