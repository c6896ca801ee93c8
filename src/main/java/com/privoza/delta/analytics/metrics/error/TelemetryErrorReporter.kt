/*
 * Forwards error metrics data to the telemetry provider as a handled exception, passing the site
 * location and user message through unchanged.
 */
package com.privoza.delta.analytics.metrics.error

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider

import javax.inject.Inject

class TelemetryErrorReporter @Inject constructor(
    private val telemetryProvider: TelemetryProvider
) : ErrorMetricsEvent {

    override fun recordHandledException(errorMetricsData: ErrorMetricsData) {
        // A throwable that is not an Exception, such as an Error, becomes the cause of a new
        // Exception.
        telemetryProvider.recordHandledException(
            throwable = (errorMetricsData.throwable as? Exception) ?: Exception(errorMetricsData.throwable),
            siteLocation = errorMetricsData.siteLocation,
            userMessage = errorMetricsData.userMessage
        )
    }
}
