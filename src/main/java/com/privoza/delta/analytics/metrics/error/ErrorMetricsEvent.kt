package com.privoza.delta.analytics.metrics.error

/**
 * Records an error the app handled and showed or logged.
 */
interface ErrorMetricsEvent {
    fun recordHandledException(errorMetricsData: ErrorMetricsData)
}
