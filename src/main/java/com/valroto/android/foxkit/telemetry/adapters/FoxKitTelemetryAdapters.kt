/*
 * Translates the library's own telemetry settings and enums into Datadog and New Relic SDK types,
 * and turns New Relic analytics objects back into the library's models. Every converter is an
 * internal overload of adapt, so the static type of the argument picks the mapping. The
 * configuration overload calls the site overload while it builds. The two reverse mappers accept
 * null and then return a model whose fields are all null. When event attributes share a name,
 * associateBy keeps the last one's string value. Nothing is stored between calls, so the functions
 * can be called in any order.
 */
package com.valroto.android.foxkit.telemetry.adapters

import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.valroto.android.foxkit.telemetry.models.DatadogConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogCredentials
import com.valroto.android.foxkit.telemetry.models.DatadogLoggerConfiguration
import com.valroto.android.foxkit.telemetry.models.DatadogTrackingConsent
import com.valroto.android.foxkit.telemetry.models.FoxKitAnalyticsEvent
import com.valroto.android.foxkit.telemetry.models.FoxKitEventManager
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.analytics.AnalyticsEvent
import com.newrelic.agent.android.analytics.EventManager
import com.newrelic.agent.android.metric.MetricUnit
import com.newrelic.agent.android.util.NetworkFailure

/**
 * Maps the local [DatadogTrackingConsent] to [TrackingConsent].
 */
internal fun adapt(trackingConsent: DatadogTrackingConsent): TrackingConsent = when (trackingConsent) {
    is DatadogTrackingConsent.GRANTED -> TrackingConsent.GRANTED
    is DatadogTrackingConsent.NOT_GRANTED -> TrackingConsent.NOT_GRANTED
    is DatadogTrackingConsent.PENDING -> TrackingConsent.PENDING
}

/**
 * Maps the local [DatadogCredentials] to [Credentials].
 *
 * @return The [Credentials] for the providers.
 */
internal fun adapt(credentials: DatadogCredentials): Credentials = Credentials(
    clientToken = credentials.clientToken,
    envName = credentials.environmentName,
    variant = credentials.variant.orEmpty(),
    rumApplicationId = credentials.rumApplicationId,
    serviceName = credentials.serviceName,
)

/**
 * Maps the local [Enum.FoxKitDatadogSite] to [DatadogSite].
 *
 * @return The [DatadogSite].
 */
internal fun adapt(foxKitDatadogSite: com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitDatadogSite): DatadogSite = when (foxKitDatadogSite) {
    // This when is the function's value and has no else branch, so it must name every site
    // constant. A constant added to the local enum stops compilation here until it is mapped,
    // rather than falling through to a default site.
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitDatadogSite.US1 -> DatadogSite.US1
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitDatadogSite.US3 -> DatadogSite.US3
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitDatadogSite.US5 -> DatadogSite.US5
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitDatadogSite.US1_FED -> DatadogSite.US1_FED
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitDatadogSite.EU1 -> DatadogSite.EU1
}

/**
 * Provides the [Configuration] builder from [DatadogConfiguration].
 *
 * @return The [Configuration].
 */
internal fun adapt(configuration: DatadogConfiguration): Configuration = Configuration.Builder(
    logsEnabled = configuration.logsEnabled,
    tracesEnabled = configuration.tracesEnabled,
    crashReportsEnabled = configuration.crashReportsEnabled,
    rumEnabled = configuration.rumEnabled,
)
    .trackInteractions()
    .trackLongTasks(configuration.longTaskThresholdMs)
    .useSite(adapt(configuration.site))
    .sampleRumSessions(configuration.sampleRumSessions)
    .build()

/**
 * Provides the [Logger] builder from [DatadogLoggerConfiguration].
 *
 * @return The [Logger].
 */
internal fun adapt(loggerConfiguration: DatadogLoggerConfiguration): Logger = when {
    // The four branches pick which of the two optional setters run, testing loggerName and
    // serviceName together first. A value counts only when it is neither null nor empty, so an
    // empty string behaves like null and its setter is never called. Example: loggerName =
    // "checkout" with serviceName = "payments" takes this branch and sets both.
    loggerConfiguration.loggerName.isNullOrEmpty().not() && loggerConfiguration.serviceName.isNullOrEmpty().not() -> {
        // Every branch repeats the same shared setters for the bundling flags, log outputs,
        // network info and sample rate. A new logger option has to be added to each of the four
        // builders, or it will apply only to some combinations of name and service.
        Logger.Builder()
            .setBundleWithRumEnabled(loggerConfiguration.bundleWithRumEnabled)
            .setBundleWithTraceEnabled(loggerConfiguration.bundleWithTraceEnabled)
            .setDatadogLogsEnabled(loggerConfiguration.datadogLogsEnabled)
            .setLogcatLogsEnabled(loggerConfiguration.logcatLogsEnabled)
            .setLoggerName(loggerConfiguration.loggerName)
            .setNetworkInfoEnabled(loggerConfiguration.networkInfoEnabled)
            .setSampleRate(loggerConfiguration.sampleRate)
            .setServiceName(loggerConfiguration.serviceName)
            .build()
    }
    // Reached only when the name is present and the service name is null or empty, e.g. loggerName
    // = "checkout" with serviceName = "". setServiceName is skipped here, so the empty value never
    // reaches the builder.
    loggerConfiguration.loggerName.isNullOrEmpty().not() -> {
        Logger.Builder()
            .setBundleWithRumEnabled(loggerConfiguration.bundleWithRumEnabled)
            .setBundleWithTraceEnabled(loggerConfiguration.bundleWithTraceEnabled)
            .setDatadogLogsEnabled(loggerConfiguration.datadogLogsEnabled)
            .setLogcatLogsEnabled(loggerConfiguration.logcatLogsEnabled)
            .setLoggerName(loggerConfiguration.loggerName)
            .setNetworkInfoEnabled(loggerConfiguration.networkInfoEnabled)
            .setSampleRate(loggerConfiguration.sampleRate)
            .build()
    }
    // Reached only when the name is null or empty but a service name is present. setLoggerName is
    // skipped and the service name is still applied.
    loggerConfiguration.serviceName.isNullOrEmpty().not() -> {
        Logger.Builder()
            .setBundleWithRumEnabled(loggerConfiguration.bundleWithRumEnabled)
            .setBundleWithTraceEnabled(loggerConfiguration.bundleWithTraceEnabled)
            .setDatadogLogsEnabled(loggerConfiguration.datadogLogsEnabled)
            .setLogcatLogsEnabled(loggerConfiguration.logcatLogsEnabled)
            .setNetworkInfoEnabled(loggerConfiguration.networkInfoEnabled)
            .setSampleRate(loggerConfiguration.sampleRate)
            .setServiceName(loggerConfiguration.serviceName)
            .build()
    }
    else -> {
        // Neither value is usable here, e.g. both null, or loggerName = "" with serviceName =
        // null. Only the shared flags and the sample rate are set.
        Logger.Builder()
            .setBundleWithRumEnabled(loggerConfiguration.bundleWithRumEnabled)
            .setBundleWithTraceEnabled(loggerConfiguration.bundleWithTraceEnabled)
            .setDatadogLogsEnabled(loggerConfiguration.datadogLogsEnabled)
            .setLogcatLogsEnabled(loggerConfiguration.logcatLogsEnabled)
            .setNetworkInfoEnabled(loggerConfiguration.networkInfoEnabled)
            .setSampleRate(loggerConfiguration.sampleRate)
            .build()
    }
}

/**
 * Provides the New Relic [FeatureFlag] from [Enum.FoxKitFeatureFlag].
 * Any flag without its own mapping falls back to [FeatureFlag.DistributedTracing].
 *
 * @return The [com.newrelic.agent.android.FeatureFlag].
 */
internal fun adapt(featureFlag: com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag): FeatureFlag = when (featureFlag) {
    // Unlike the Datadog mappings, this when has an else branch, so the compiler does not report a
    // newly added constant. Any constant not listed in these eight lines, including ones added
    // later, comes back as DistributedTracing.
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag.HTTP_RESPONSE_BODY_CAPTURE -> FeatureFlag.HttpResponseBodyCapture
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag.CRASH_REPORTING -> FeatureFlag.CrashReporting
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag.ANALYTICS_EVENTS -> FeatureFlag.AnalyticsEvents
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag.INTERACTION_TRACING -> FeatureFlag.InteractionTracing
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag.DEFAULT_INTERACTIONS -> FeatureFlag.DefaultInteractions
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag.NETWORK_REQUESTS -> FeatureFlag.NetworkRequests
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag.NETWORK_ERROR_REQUESTS -> FeatureFlag.NetworkErrorRequests
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag.HANDLED_EXCEPTIONS -> FeatureFlag.HandledExceptions
    else -> FeatureFlag.DistributedTracing
}

/**
 * Provides the New Relic [NetworkFailure] from [Enum.FoxKitNetworkFailure].
 * Any failure without its own mapping falls back to [NetworkFailure.SecureConnectionFailed].
 *
 * @return The [com.newrelic.agent.android.util.NetworkFailure].
 */
internal fun adapt(networkFailure: com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitNetworkFailure): NetworkFailure = when (networkFailure) {
    // UNKNOWN has its own mapping, so the else branch does not yield Unknown. Any constant left
    // off this list is reported to New Relic as SecureConnectionFailed instead.
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitNetworkFailure.UNKNOWN -> NetworkFailure.Unknown
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitNetworkFailure.BAD_URL -> NetworkFailure.BadURL
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitNetworkFailure.TIMED_OUT -> NetworkFailure.TimedOut
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitNetworkFailure.CANNOT_CONNECT_TO_HOST -> NetworkFailure.CannotConnectToHost
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitNetworkFailure.DNS_LOOKUP_FAILED -> NetworkFailure.DNSLookupFailed
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitNetworkFailure.BAD_SERVER_RESPONSE -> NetworkFailure.BadServerResponse
    else -> NetworkFailure.SecureConnectionFailed
}

/**
 * Maps the [Enum.FoxKitVerbosity] to the matching [android.util.Log] priority.
 *
 * @return The log priority.
 */
internal fun adapt(verbosity: com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity): Int = when (verbosity) {
    // The results are the plain Int priorities of android.util.Log, which rise from VERBOSE (2)
    // through DEBUG, INFO, WARN and ERROR to ASSERT (7). Callers can therefore filter by comparing
    // numbers, e.g. a threshold of WARN (5) passes ERROR (6) and drops INFO (4).
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity.VERBOSE -> android.util.Log.VERBOSE
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity.DEBUG -> android.util.Log.DEBUG
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity.INFO -> android.util.Log.INFO
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity.WARN -> android.util.Log.WARN
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity.ERROR -> android.util.Log.ERROR
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity.ASSERT -> android.util.Log.ASSERT
}

/**
 * Provides the New Relic [MetricUnit] from [Enum.FoxKitMetricUnit].
 *
 * @return The [com.newrelic.agent.android.metric.MetricUnit].
 */
internal fun adapt(metricUnit: com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitMetricUnit): MetricUnit = when (metricUnit) {
    // Like the site and verbosity mappings, this when has no else branch, so each local unit must
    // have a New Relic counterpart before the code compiles. The names match one to one, so no
    // unit is folded into another.
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitMetricUnit.PERCENT -> MetricUnit.PERCENT
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitMetricUnit.BYTES -> MetricUnit.BYTES
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitMetricUnit.SECONDS -> MetricUnit.SECONDS
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitMetricUnit.BYTES_PER_SECOND -> MetricUnit.BYTES_PER_SECOND
    com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitMetricUnit.OPERATIONS -> MetricUnit.OPERATIONS
}

/**
 * Provides the New Relic [AnalyticsEvent] to [FoxKitAnalyticsEvent] mapping.
 *
 * @return The [FoxKitAnalyticsEvent].
 */
internal fun adapt(analyticsEvent: AnalyticsEvent?): FoxKitAnalyticsEvent = FoxKitAnalyticsEvent(
    eventType = analyticsEvent?.eventType,
    eventName = analyticsEvent?.name,
    eventCategory = analyticsEvent?.category?.toString(),
    timestamp = analyticsEvent?.timestamp,
    eventAttributes = analyticsEvent?.attributeSet?.associateBy({ it.name }, { it.stringValue }),
)

/**
 * Provides the New Relic [EventManager] to [FoxKitEventManager] mapping.
 *
 * @return The [FoxKitEventManager].
 */
internal fun adapt(eventManager: EventManager?): FoxKitEventManager = FoxKitEventManager(
    eventsDropped = eventManager?.eventsDropped,
    eventsEjected = eventManager?.eventsEjected,
    eventsRecorded = eventManager?.eventsRecorded,
    maxEventBufferTime = eventManager?.maxEventBufferTime,
    maxEventPoolSize = eventManager?.maxEventPoolSize,
    isMaxEventBufferTimeExceeded = eventManager?.isMaxEventBufferTimeExceeded,
    isMaxEventPoolSizeExceeded = eventManager?.isMaxEventPoolSizeExceeded,
    isTransmitRequired = eventManager?.isTransmitRequired,
)
