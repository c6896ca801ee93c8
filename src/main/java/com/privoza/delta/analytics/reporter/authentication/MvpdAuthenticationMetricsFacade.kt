/*
 * Fans the TV provider sign-in events out to a set of reporters. Each event method calls the same
 * method on every reporter with the same argument and returns nothing. The reporters are fixed at
 * construction: either they are passed in, or the secondary constructor supplies a single Segment
 * reporter. The reporters are called in the set's iteration order.
 */
package com.privoza.delta.analytics.reporter.authentication

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData

/**
 * Hands the TV provider sign-in's events to every reporter; by default to Segment, with the
 * entitlements of a D2C build when [isD2CBuild].
 */
class MvpdAuthenticationMetricsFacade(
    private val reporters: Set<MvpdAuthenticationMetricsReporter>
) : MvpdAuthenticationMetricsEvent {

    /**
     * Builds the default set of one Segment reporter from the build flag, the facade from
     * provideAnalyticsFacade and SharedAnalyticsData.
     */
    constructor(isD2CBuild: Boolean) :
        this(setOf(SegmentMvpdAuthenticationMetricsReporter(isD2CBuild, provideAnalyticsFacade(), SharedAnalyticsData)))

    /**
     * An exception thrown by one reporter ends the forEach loop, so the reporters after it in the
     * set miss that event.
     */
    override fun trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) =
        reporters.forEach { it.trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData) }

    override fun trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) =
        reporters.forEach { it.trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData) }

    override fun onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData: MvpdAuthenticationErrorMetricsData) =
        reporters.forEach { it.onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData) }

    override fun onEventAuthenticationStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData) =
        reporters.forEach { it.onEventAuthenticationStarted(mvpdAuthenticationMetricsData) }

    override fun onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData: MvpdAuthenticationCompletionMetricsData) =
        reporters.forEach { it.onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData) }

    override fun onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData: MvpdAuthenticationLoggedOutMetricsData) =
        reporters.forEach { it.onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData) }

    /**
     * The provider id is passed on as given, null included.
     */
    override fun onEventMvpdAuthentication(mvpdId: String?) = reporters.forEach { it.onEventMvpdAuthentication(mvpdId) }
}
