/*
 * Declares the partner sign-in events with no default bodies, so every implementation must provide
 * all of them. This differs from the live guide and preview interfaces, which default to doing
 * nothing.
 */
package com.privoza.delta.analytics.reporter.mvpdsso

import com.privoza.delta.analytics.model.PartnerSignInErrorMetricsData
import com.privoza.delta.analytics.model.PartnerSignInMetricsData

/** The partner (single sign-on) sign-in's analytics. */
interface PartnerSignInMetricsEvent {
    fun onEventPartnerSignInStarted(partnerSignInMetricsData: PartnerSignInMetricsData)

    fun onEventPartnerSignInCompleted(partnerSignInMetricsData: PartnerSignInMetricsData)

    fun onEventPartnerSignInError(partnerSignInErrorMetricsData: PartnerSignInErrorMetricsData)

    fun onScreenNoAccessLanding()

    fun onAuthenticationSelectProviderStarted(partnerSignInMetricsData: PartnerSignInMetricsData)
}
