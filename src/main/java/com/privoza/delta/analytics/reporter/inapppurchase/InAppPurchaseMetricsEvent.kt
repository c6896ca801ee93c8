/*
 * Declares six abstract purchase-flow events, so every implementer must handle all of them.
 * Plan-selection start and completion take PlanSelectionMetricsData, and plan errors take
 * PlanSelectionErrorMetricsData. Payment start and completion take PaymentMetricsData, and payment
 * errors take PaymentErrorMetricsData.
 */
package com.privoza.delta.analytics.reporter.inapppurchase

import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData

/** The purchase flow's analytics: choosing a plan, then paying for it. */
interface InAppPurchaseMetricsEvent {
    fun trackEventSelectPlanStarted(planSelectionMetricsData: PlanSelectionMetricsData)

    fun trackEventSelectPlanCompleted(planSelectionMetricsData: PlanSelectionMetricsData)

    fun trackEventSelectPlanError(planSelectionErrorMetricsData: PlanSelectionErrorMetricsData)

    fun trackEventPaymentStarted(paymentMetricsData: PaymentMetricsData)

    fun trackEventPaymentCompleted(paymentMetricsData: PaymentMetricsData)

    fun trackEventPaymentError(paymentMetricsData: PaymentErrorMetricsData)
}
