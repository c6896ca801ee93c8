/*
 * Turns a failure to load the provider list into an MVPD authentication error metric. It sorts the
 * failure into client or server side by its response code, looks up the on-screen error detail for
 * it, and reports that detail with the page source. The secondary constructor builds the metrics
 * facade from a D2C build flag.
 */
package com.privoza.delta.authentication.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.authentication.viewmodel.WhiteListProviderViewModel
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper

class ProviderListScreenEventHandler(
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent,
    private val onScreenErrorHelper: OnScreenErrorHelper
) : BaseEventHandler() {

    constructor(isD2CBuild: Boolean, onScreenErrorHelper: OnScreenErrorHelper) : this(
        MvpdAuthenticationMetricsFacade(isD2CBuild),
        onScreenErrorHelper
    )

    fun onProviderStatusError(source: PageSource, error: WhiteListProviderViewModel.ProviderCollectionStatus.Error) {
        // A response code of 0 means no server answer and maps to CLIENT_SIDE with code "Default";
        // any other code, for example 503, maps to SERVER_SIDE with "G002".
        val (errorType, errorCode) = if (error.responseCode == 0) {
            ErrorType.CLIENT_SIDE to "Default"
        } else {
            ErrorType.SERVER_SIDE to "G002"
        }

        // The raw response code goes into the lookup too, but only the returned errorDetail is
        // reported.
        val onScreenError = onScreenErrorHelper.getOnScreenError(errorCode, error.responseCode)

        val data = MvpdAuthenticationErrorMetricsData(source,
            ErrorAnalyticsData(
                errorType.errorType,
                onScreenError.errorDetail
            )
        )

        mvpdAuthenticationMetricsEvent.onEventAuthenticationSelectProviderError(data)
    }
}
