/*
 * Holds a search's term and result count with the chosen item and category titles, all nullable.
 */
package com.privoza.delta.analytics.model

data class SearchResultMetricsData(
    val searchTerm: String?,
    val numOfResults: Int?,
    val itemTitle: String?,
    val categoryTitle: String?
)
