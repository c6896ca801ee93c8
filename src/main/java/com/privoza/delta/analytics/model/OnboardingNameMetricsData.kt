/*
 * Holds the page source and optional plan id of an onboarding name event.
 */
package com.privoza.delta.analytics.model

data class OnboardingNameMetricsData(
    val pageSource: PageSource,
    val planId: String?
)
