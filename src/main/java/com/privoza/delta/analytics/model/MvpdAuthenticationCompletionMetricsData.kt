/*
 * Holds the PageSource and an optional PageActionType that defaults to null.
 */
package com.privoza.delta.analytics.model

data class MvpdAuthenticationCompletionMetricsData(
    val source: PageSource,
    val actionType: PageActionType? = null
)
