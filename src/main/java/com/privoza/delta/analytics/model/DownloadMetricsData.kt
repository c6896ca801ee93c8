/*
 * Holds the PageSource and an optional video title, compared by value.
 */
package com.privoza.delta.analytics.model

data class DownloadMetricsData(
    val source: PageSource,
    val videoTitle: String?
)
