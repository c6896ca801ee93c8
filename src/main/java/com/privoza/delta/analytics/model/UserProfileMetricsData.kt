package com.privoza.delta.analytics.model

/**
 * The profile flow an event belongs to. Screens name the page either source or pageSource; both
 * fill [source], which is UNDEFINED when neither is given.
 */
class UserProfileMetricsData(
    source: PageSource? = null,
    val profileType: ProfileType? = null,
    val activationCode: String? = null,
    val profileActivationMethod: ProfileActivationMethod? = null,
    val planSelectionAnalyticsData: PlanSelectionAnalyticsData? = null,
    val videoToResumeGuid: String? = null,
    val mvpdId: String? = null,
    pageSource: PageSource? = null
) {
    val source: PageSource = source ?: pageSource ?: PageSource.UNDEFINED
}
