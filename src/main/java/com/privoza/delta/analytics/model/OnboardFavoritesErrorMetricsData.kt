/*
 * Pairs the page source of an onboarding favorites error with its optional error details.
 */
package com.privoza.delta.analytics.model

data class OnboardFavoritesErrorMetricsData(
    val source: PageSource,
    val errorAnalyticsData: ErrorAnalyticsData?
)
