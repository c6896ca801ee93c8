package com.privoza.delta.common.telemetry

/**
 * A handled error to report once telemetry is up: where it happened, what it says and the data
 * around it.
 */
data class LazyTelemetryLog(
    val exception: Throwable,
    val siteLocation: String,
    val errorMessage: String?,
    val attributes: Map<String, Any>
)
