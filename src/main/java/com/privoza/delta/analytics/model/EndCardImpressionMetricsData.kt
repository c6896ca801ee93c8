/*
 * Holds an end card's content and position plus five optional ids: request, source, model, result
 * set and uid.
 */
package com.privoza.delta.analytics.model

data class EndCardImpressionMetricsData(
    val endCardContent: String,
    val endCardPosition: Int,
    val requestId: String?,
    val sourceId: String?,
    val modelId: String?,
    val resultSetId: String?,
    val uid: String?
)
