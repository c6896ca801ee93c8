package com.privoza.delta.authentication.eventhandler

import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

/**
 * Reports the auth manager's TV provider sign-ins to analytics.
 */
class AuthEventHandler(
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent
) : BaseEventHandler() {

    constructor(isD2CBuild: Boolean) : this(MvpdAuthenticationMetricsFacade(isD2CBuild))

    /** The provider the user is signed in with; null when it is not among the known providers. */
    fun onMvpdAuthenticated(mvpdId: String?) {
        mvpdAuthenticationMetricsEvent.onEventMvpdAuthentication(mvpdId)
    }
}
