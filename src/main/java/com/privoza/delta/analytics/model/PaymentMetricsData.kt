/*
 * Holds a payment event's source, plan name, price and id, flow type and activation details;
 * source and planFlowType read pageSource and flowType.
 */
package com.privoza.delta.analytics.model

data class PaymentMetricsData(
    val pageSource: PageSource,
    val planName: String?,
    val planPrice: String?,
    val planId: String?,
    val flowType: String?,
    val activationCode: String?,
    val profileActivationMethod: ProfileActivationMethod?
) {
    val source: PageSource get() = pageSource
    val planFlowType: String? get() = flowType
}
