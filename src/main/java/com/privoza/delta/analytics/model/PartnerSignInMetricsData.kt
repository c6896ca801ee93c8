/*
 * Holds a partner sign-in event's source and an optional profile type that defaults to null.
 */
package com.privoza.delta.analytics.model

data class PartnerSignInMetricsData(
    val source: PageSource,
    val profileType: String? = null
)
