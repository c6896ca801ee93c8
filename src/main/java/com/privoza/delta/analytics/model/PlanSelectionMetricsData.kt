/*
 * Holds a plan selection's source, package, flow type and activation details; source, planName and
 * planFlowType read pageSource, packageName and flowType.
 */
package com.privoza.delta.analytics.model

data class PlanSelectionMetricsData(
    val pageSource: PageSource,
    val packageName: String?,
    val flowType: String?,
    val activationCode: String?,
    val profileActivationMethod: ProfileActivationMethod?
) {
    val source: PageSource get() = pageSource
    val planName: String? get() = packageName
    val planFlowType: String? get() = flowType
}
