package com.privoza.delta.analytics.reporter.find

/** A search that returned: what was searched and how many results came back. */
data class SearchCompletedData(val searchTerm: String?, val numOfResults: Int)
