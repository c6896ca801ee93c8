/*
 * Declares the telemetry operations that clients call: event listeners, consent, provider
 * switching, user identity, attributes and tags, errors, screens, HTTP transactions, feature
 * flags, interactions, traces, event buffering, custom events and metrics. Because it inherits
 * TelemetryOkHttpClientInterface, every implementation must also supply an OkHttp client builder.
 * Most methods report success as a Boolean, while the HTTP, feature, trace and buffer calls return
 * nothing.
 */
package com.valroto.android.foxkit.telemetry.client

import android.content.Context
import com.valroto.android.foxkit.telemetry.configuration.TelemetryTrackingConfiguration
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitFeatureFlag
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitMetricUnit
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import com.valroto.android.foxkit.telemetry.interfaces.FoxKitEventListener
import com.valroto.android.foxkit.telemetry.models.DatadogTrackingConsent
import com.valroto.android.foxkit.telemetry.models.FoxKitHttpTransaction
import com.newrelic.agent.android.NewRelic

interface TelemetryInterface : TelemetryOkHttpClientInterface {

    fun setEventListener(eventListener: FoxKitEventListener)

    fun unregisterEventListener()

    fun isInitialized(): Boolean

    fun updateTrackingConsent(trackingConsent: DatadogTrackingConsent)

    fun changeTrackingProvider(telemetryTrackingConfiguration: TelemetryTrackingConfiguration)

    /**
     * This overload takes a NewRelic agent instead of a configuration, so a caller can switch
     * provider either by settings or by agent object.
     */
    fun changeTrackingProvider(newRelic: NewRelic)

    /**
     * The default body ignores every argument and returns true, so an implementation that does not
     * override it reports success without recording the user.
     */
    fun setUserId(id: String?, name: String? = null, email: String? = null, extraInfo: Map<String, Any?> = emptyMap()): Boolean {
        return true
    }

    fun addAttribute(key: String, value: Any): Boolean

    fun addTagKey(key: String, value: String?)

    fun removeTag(tag: String)

    fun removeTagsWithKey(key: String)

    fun incrementAttribute(name: String, value: Double): Boolean

    /**
     * Like setUserId, the default returns true without removing anything, unless an implementation
     * overrides it.
     */
    fun removeAttribute(key: String): Boolean {
        return true
    }

    fun removeAllAttributes(): Boolean

    fun recordHandledException(
        exception: Exception,
        siteLocation: String? = null,
        errorMessage: String? = null,
        attributes: Map<String, Any?> = emptyMap()
    ): Boolean

    /**
     * verbosity has a default but comes before the required siteLocation, so a caller that omits
     * it must pass siteLocation by name.
     */
    fun recordScreen(
        verbosity: FoxKitVerbosity = FoxKitVerbosity.VERBOSE,
        siteLocation: String,
        attributes: Map<String, Any?> = emptyMap()
    ): Boolean

    fun noticeHttpTransaction(
        httpTransaction: FoxKitHttpTransaction
    )

    fun noticeHttpTransactionFailure(
        httpTransaction: FoxKitHttpTransaction
    )

    fun disableFeature(featureFlag: FoxKitFeatureFlag)

    fun enableFeature(featureFlag: FoxKitFeatureFlag)

    fun getCurrentSessionId(): String

    /**
     * The String returned here has the same type as the id that endInteraction accepts.
     */
    fun startInteraction(context: Context, actionName: String): String

    fun endInteraction(id: String)

    fun setInteractionName(interactionName: String)

    fun startMethodTrace(actionName: String)

    fun endMethodTrace()

    fun crashNow(message: String)

    fun setMaxEventBufferTime(maxBufferTimeInSec: Int)

    fun setMaxEventPoolSize(maxSize: Int)

    /**
     * eventType is required and follows the defaulted verbosity, so callers that skip verbosity
     * must name the later arguments.
     */
    fun trackEvent(verbosity: FoxKitVerbosity = FoxKitVerbosity.VERBOSE, eventType: String,
                          eventName: String? = null, attributes: Map<String, Any?> = emptyMap()): Boolean

    /**
     * Every parameter after verbosity is required, so a call supplies the count, both totals and
     * both units together.
     */
    fun recordMetric(verbosity: FoxKitVerbosity = FoxKitVerbosity.VERBOSE, name: String,
                    category: String, count: Int, totalValue: Double,
                    exclusiveValue: Double, countUnit: FoxKitMetricUnit,
                    valueUnit: FoxKitMetricUnit)

}
