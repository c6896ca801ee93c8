package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

/**
 * Reports the TV provider sign-out made from the provider settings or the profile screen.
 */
class MvpdSettingsEventHandler(
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent
) : BaseEventHandler() {

    /** Builds the facade from the build flag, as the screens that sign out have no graph for it. */
    constructor(isD2CBuild: Boolean) : this(MvpdAuthenticationMetricsFacade(isD2CBuild))

    /** The screens don't hold the provider's id when they sign out, so none is reported. */
    fun onMvpdLoggedOut() {
        mvpdAuthenticationMetricsEvent.onEventAuthenticationProviderLoggedOut(MvpdAuthenticationLoggedOutMetricsData(null))
    }
}
