package com.valroto.android.foxkit.telemetry.models

/**
 * The Datadog configuration for managing the log.
 * @property serviceName The name of your application or service.
 * @property datadogLogsEnabled A logger configuration, if disabled, it will filter out sending those logs to Datadog.
 * @property logcatLogsEnabled Sets whether the logs are also written to Logcat.
 * @property networkInfoEnabled Sets whether the logger should enrich the logs with the device network information.
 * @property bundleWithTraceEnabled Sets whether the logger should enrich the logs with tracing information, if available.
 * @property bundleWithRumEnabled Sets whether the logger should enrich the logs with Real User Monitoring information, if available.
 * @property loggerName The name that will be associated with the logger in your logs.
 * @property sampleRate Sets the sample rate for this logger.
 * @property isInternalLogger Sets whether the logger will send internal logs to Datadog.
 */
data class DatadogLoggerConfiguration(
    val serviceName: String? = null,
    val datadogLogsEnabled: Boolean = true,
    val logcatLogsEnabled: Boolean = false,
    val networkInfoEnabled: Boolean = false,
    val bundleWithTraceEnabled: Boolean = true,
    val bundleWithRumEnabled: Boolean = true,
    val loggerName: String? = null,
    val sampleRate: Float = 1f,
    val isInternalLogger: Boolean = false,
)
