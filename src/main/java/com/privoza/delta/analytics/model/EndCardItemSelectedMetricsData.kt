/*
 * Holds the end card's page nav, the selected series and episode names, the content length, the
 * content and its position, with the same five optional ids as EndCardImpressionMetricsData.
 */
package com.privoza.delta.analytics.model

data class EndCardItemSelectedMetricsData(
    val pageNav: String,
    val endCardSelectedAssetSeriesName: String,
    val endCardSelectedAssetEpisodeName: String,
    val endCardContentLength: Int,
    val endCardContent: String,
    val endCardPosition: Int,
    val requestId: String?,
    val sourceId: String?,
    val modelId: String?,
    val resultSetId: String?,
    val uid: String?
)
