package com.privoza.delta.analytics.model

/**
 * The plan a user picked in the purchase flow, as the purchase events report it.
 */
data class PlanSelectionAnalyticsData(
    val packageName: String = "",
    val price: String = "",
    val planDuration: String = "",
    val planDurationUnit: String = "",
    val isNewUser: Boolean = false,
    val activationCode: String = "",
    val activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
) {
    val profileActivationMethod: ProfileActivationMethod get() = activationMethod
}
