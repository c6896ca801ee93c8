/*
 * Holds the provider settings as Datadog configuration, credentials, consent and logger options.
 * Only consent can be changed after construction, and it starts as GRANTED.
 */
package com.valroto.android.foxkit.telemetry.configuration

import com.valroto.android.foxkit.telemetry.models.DatadogConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogCredentials
import com.valroto.android.foxkit.telemetry.models.DatadogLoggerConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogTrackingConsent

data class TelemetryTrackingConfiguration(
    val datadogConfiguration: DatadogConfiguration? = null,
    val datadogCredentials: DatadogCredentials? = null,
    var datadogTrackingConsent: DatadogTrackingConsent = DatadogTrackingConsent.GRANTED,
    val datadogLoggerConfiguration: DatadogLoggerConfiguration = DatadogLoggerConfiguration()
)
