/*
 * Declares the TV provider sign-in events, from picking a provider through signing in to logging
 * out. MvpdAuthenticationMetricsReporter is the same contract for each destination.
 * MvpdAuthenticationMetricsFacade implements the first and forwards each call to a set of the
 * second. An event added here must therefore be added to the facade and to every reporter.
 */
package com.privoza.delta.analytics.reporter.authentication

import com.privoza.delta.analytics.model.MvpdAuthenticationCompletionMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationLoggedOutMetricsData
import com.privoza.delta.analytics.model.MvpdAuthenticationMetricsData

/** The TV provider sign-in's analytics. */
interface MvpdAuthenticationMetricsEvent {
    fun trackEventAuthenticationSelectProviderStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData)

    fun trackEventAuthenticationSelectProviderCompleted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData)

    /**
     * Reports a failure while picking a provider, with its error data.
     */
    fun onEventAuthenticationSelectProviderError(mvpdAuthenticationErrorMetricsData: MvpdAuthenticationErrorMetricsData)

    fun onEventAuthenticationStarted(mvpdAuthenticationMetricsData: MvpdAuthenticationMetricsData)

    fun onEventAuthenticationCompleted(mvpdAuthenticationCompletionMetricsData: MvpdAuthenticationCompletionMetricsData)

    fun onEventAuthenticationProviderLoggedOut(mvpdAuthenticationLoggedOutMetricsData: MvpdAuthenticationLoggedOutMetricsData)

    /** The user is signed in with the provider [mvpdId]. */
    fun onEventMvpdAuthentication(mvpdId: String?)
}

/** One place the TV provider sign-in's events are reported to. */
interface MvpdAuthenticationMetricsReporter : MvpdAuthenticationMetricsEvent
