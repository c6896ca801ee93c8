/*
 * Holds Datadog setup options, with all four feature switches on by default and site US1.
 */
package com.valroto.android.foxkit.telemetry.models

import com.valroto.android.foxkit.telemetry.enums.Enum

/**
 * Call copy() to change one option and keep the rest.
 */
data class DatadogConfiguration(
    val logsEnabled: Boolean = true,
    val tracesEnabled: Boolean = true,
    val crashReportsEnabled: Boolean = true,
    val rumEnabled: Boolean = true,
    val longTaskThresholdMs: Long = 100L,
    val sampleRumSessions: Float = 100f,
    val site: Enum.FoxKitDatadogSite = Enum.FoxKitDatadogSite.US1,
)
