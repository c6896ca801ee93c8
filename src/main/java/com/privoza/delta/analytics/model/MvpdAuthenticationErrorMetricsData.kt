/*
 * Holds the PageSource and optional ErrorAnalyticsData, which compares by its type and
 * description.
 */
package com.privoza.delta.analytics.model

data class MvpdAuthenticationErrorMetricsData(
    val source: PageSource,
    val errorAnalyticsData: ErrorAnalyticsData?
)
