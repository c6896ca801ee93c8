package com.privoza.delta.analytics.metrics.error

import javax.inject.Inject

/**
 * Hands each handled error to every error reporter.
 */
class ErrorMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards ErrorMetricsEvent>
) : ErrorMetricsEvent {

    override fun recordHandledException(errorMetricsData: ErrorMetricsData) =
        reporters.forEach { it.recordHandledException(errorMetricsData) }
}
