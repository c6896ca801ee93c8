/*
 * Reports provider-selection authentication errors shown on the error screen. The primary
 * constructor accepts any event sink, and the secondary one builds a facade from the build flag.
 * Each appearance of the screen wraps the page source, the error type's code and the message into
 * one metrics record.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

class MvpdErrorScreenEventHandler(
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent
) : BaseEventHandler() {

    /**
     * Delegates to the primary constructor with a facade built from the flag.
     */
    constructor(isD2CBuild: Boolean)
            : this(MvpdAuthenticationMetricsFacade(isD2CBuild))

    fun onMvpdErrorScreenAppeared(
        source: PageSource,
        errorType: ErrorType,
        errorMessage: String?
    ) {
        // Only the errorType value of the enum is sent, and a null message is passed through
        // unchanged.
        val authErrorData = MvpdAuthenticationErrorMetricsData(
            source,
            ErrorAnalyticsData(errorType.errorType, errorMessage)
        )
        mvpdAuthenticationMetricsEvent.onEventAuthenticationSelectProviderError(authErrorData)
    }
}
