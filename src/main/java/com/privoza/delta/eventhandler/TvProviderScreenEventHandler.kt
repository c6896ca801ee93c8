package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsFacade
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

/**
 * Reports the TV provider sign-in: the provider list shown, a provider picked, the sign-in
 * started, completed or failed. [source] names the screen the sign-in was opened from.
 */
class TvProviderScreenEventHandler(
    private val mvpdAuthenticationMetricsEvent: MvpdAuthenticationMetricsEvent
) : BaseEventHandler() {

    /** Reports through the facade of the build's kind (D2C or not), as the app graph builds it. */
    @Inject
    constructor(frontDoorPlugin: FrontDoorPlugin) : this(MvpdAuthenticationMetricsFacade(frontDoorPlugin.isD2C))

    /**
     * The provider list is on screen (again); the short list of featured providers and the full
     * list both count as the start of picking one.
     */
    fun onTvProviderListScreenVisible(source: String, simpleListVisible: Boolean) {
        mvpdAuthenticationMetricsEvent.trackEventAuthenticationSelectProviderStarted(
            MvpdAuthenticationMetricsData(PageSource.getPageSource(source))
        )
    }

    fun onTvProviderSelected(providerName: String?, source: String, simpleListVisible: Boolean) {
        mvpdAuthenticationMetricsEvent.trackEventAuthenticationSelectProviderCompleted(
            MvpdAuthenticationMetricsData(PageSource.getPageSource(source), mvpdProviderId = providerName)
        )
    }

    fun onEventAuthenticationStarted(source: PageSource) {
        mvpdAuthenticationMetricsEvent.onEventAuthenticationStarted(MvpdAuthenticationMetricsData(source))
    }

    fun onEventAuthenticationCompleted(source: PageSource, mvpdProviderId: String?) {
        mvpdAuthenticationMetricsEvent.onEventAuthenticationCompleted(MvpdAuthenticationCompletionMetricsData(source))
        mvpdAuthenticationMetricsEvent.onEventMvpdAuthentication(mvpdProviderId)
    }

    fun onTvProviderAuthError(source: String, errorType: ErrorType, errorDetail: String?) {
        mvpdAuthenticationMetricsEvent.onEventAuthenticationSelectProviderError(
            MvpdAuthenticationErrorMetricsData(PageSource.getPageSource(source), ErrorAnalyticsData(errorType.errorType, errorDetail))
        )
    }
}
