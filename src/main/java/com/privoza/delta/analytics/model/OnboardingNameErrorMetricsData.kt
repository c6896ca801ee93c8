/*
 * Holds an onboarding name step's error details, plan id and page source; the first two may be
 * null.
 */
package com.privoza.delta.analytics.model

data class OnboardingNameErrorMetricsData(
    val errorAnalyticsData: ErrorAnalyticsData?,
    val planId: String?,
    val pageSource: PageSource
)
