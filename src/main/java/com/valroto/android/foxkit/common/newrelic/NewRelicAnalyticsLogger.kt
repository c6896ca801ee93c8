package com.valroto.android.foxkit.common.newrelic

import com.valroto.android.foxkit.common.newrelic.models.ExceptionSubType
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

/**
 * Logs SDK usage and errors to New Relic.
 */
interface NewRelicAnalyticsLogger {
    /**
     * While disabled, events are dropped, not kept for later.
     */
    fun updateEventLogging(isEnabled: Boolean)

    /**
     * Posts the stored events now.
     */
    fun flushEvents()

    fun logEvent(
        foxKitErrorItem: FoxKitErrorItem,
        exceptionSubType: ExceptionSubType? = null,
        customErrorCode: String? = null
    )

    /**
     * Logs the usage (init) event.
     */
    fun logEvent()
}
