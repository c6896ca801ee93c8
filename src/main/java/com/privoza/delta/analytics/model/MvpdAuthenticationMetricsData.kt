/*
 * Holds the PageSource plus an optional PageActionType and mvpdProviderId, both null by default.
 */
package com.privoza.delta.analytics.model

data class MvpdAuthenticationMetricsData(
    val source: PageSource,
    val actionType: PageActionType? = null,
    val mvpdProviderId: String? = null
)
