/*
 * Holds a partner sign-in error's source; the profile type and error details default to null.
 */
package com.privoza.delta.analytics.model

data class PartnerSignInErrorMetricsData(
    val source: PageSource,
    val profileType: String? = null,
    val errorAnalyticsData: ErrorAnalyticsData? = null
)
