package com.privoza.delta.analytics.metrics.telemetry

import com.privoza.delta.build.BuildConfigProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.valroto.android.foxkit.telemetry.provider.FoxKitTelemetryProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's telemetry: screens, events and handled errors, each with the attributes every record
 * carries. A build with telemetry off records nothing, and every call answers false.
 */
class TelemetryProvider(
    private val buildConfigProvider: BuildConfigProvider,
    private val foxKitTelemetryProvider: FoxKitTelemetryProvider,
    private val commonAttributes: TelemetryCommonAttributes
) {

    /** Attributes added at run time (e.g. the install's device id), carried by every later record. */
    private val addedAttributes = ConcurrentHashMap<String, Any>()

    fun addCommonAttribute(key: String, value: Any) {
        addedAttributes[key] = value
    }

    fun recordScreen(verbosity: FoxKitVerbosity, siteLocation: String, attributes: Map<String, Any?>): Boolean =
        enabled() && foxKitTelemetryProvider.getInstance().recordScreen(verbosity, siteLocation, withCommon(attributes))

    /**
     * An event of [subSystem] (e.g. "app", "time") named [eventType].
     */
    fun trackEvent(verbosity: FoxKitVerbosity, subSystem: String, eventType: String, properties: Map<String, Any?>): Boolean =
        enabled() && foxKitTelemetryProvider.getInstance().trackEvent(verbosity, subSystem, eventType, withCommon(properties))

    /**
     * A throwable that is not an Exception is sent as the cause of one.
     */
    fun recordHandledException(
        exception: Throwable,
        siteLocation: String? = null,
        errorMessage: String? = null,
        attributes: Map<String, Any?> = emptyMap()
    ): Boolean = enabled() && foxKitTelemetryProvider.getInstance().recordHandledException(
        exception as? Exception ?: Exception(exception),
        siteLocation,
        errorMessage,
        withCommon(attributes)
    )

    /** The same record, for callers that name the message shown to the user. */
    fun recordHandledException(throwable: Throwable, siteLocation: String?, userMessage: String?): Boolean =
        recordHandledException(throwable, siteLocation, userMessage, emptyMap())

    /** The same record, for callers that name the site message and custom info. */
    fun recordHandledException(exception: Throwable, message: String?, customInfo: Map<String, Any?>): Boolean =
        recordHandledException(exception, message, null, customInfo)

    private fun enabled(): Boolean = buildConfigProvider.telemetryEnabled && foxKitTelemetryProvider.isInitialized()

    private fun withCommon(attributes: Map<String, Any?>): Map<String, Any?> = commonAttributes.get() + addedAttributes + attributes
}
