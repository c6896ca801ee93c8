package com.privoza.delta.analytics.model

/**
 * A profile flow's error. Screens name the page source or pageSource, and the error error,
 * errorData or errorAnalyticsData; each pair fills one field. The error may be set later.
 */
class ProfileErrorAnalyticsData(
    source: PageSource? = null,
    error: ErrorAnalyticsData? = null,
    val activationCode: String? = null,
    val profileActivationMethod: ProfileActivationMethod? = null,
    val planSelectionAnalyticsData: PlanSelectionAnalyticsData? = null,
    pageSource: PageSource? = null,
    errorData: ErrorAnalyticsData? = null,
    errorAnalyticsData: ErrorAnalyticsData? = null
) {
    val source: PageSource = source ?: pageSource ?: PageSource.UNDEFINED
    var errorAnalyticsData: ErrorAnalyticsData? = error ?: errorData ?: errorAnalyticsData
}
