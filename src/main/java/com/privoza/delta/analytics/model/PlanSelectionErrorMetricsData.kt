/*
 * Holds a plan selection error with the selected plan, the error details, the flow type and the
 * activation details; source and planFlowType read pageSource and flowType.
 */
package com.privoza.delta.analytics.model

data class PlanSelectionErrorMetricsData(
    val pageSource: PageSource,
    val planSelectionAnalyticsData: PlanSelectionAnalyticsData?,
    val errorAnalyticsData: ErrorAnalyticsData?,
    val flowType: String?,
    val activationCode: String?,
    val profileActivationMethod: ProfileActivationMethod?
) {
    val source: PageSource get() = pageSource
    val planFlowType: String? get() = flowType
}
