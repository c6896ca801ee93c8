package com.privoza.delta.analytics

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import dagger.Lazy

/**
 * Reports to telemetry how long the results of a search (or of a find section) took to load.
 */
class SearchScreenInstrumentation(private val telemetryProvider: Lazy<TelemetryProvider>) {

    fun onLoadQueryResult(query: String, elapsedTime: Long) {
        telemetryProvider.get().trackEvent(
            FoxKitVerbosity.VERBOSE,
            "app",
            "SEARCH_RESULTS_LOADED",
            mapOf("query" to query, "load_time_ms" to elapsedTime)
        )
    }
}
