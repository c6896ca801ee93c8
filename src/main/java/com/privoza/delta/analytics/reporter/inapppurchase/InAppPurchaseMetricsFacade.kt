/*
 * Forwards each purchase-flow event unchanged to every reporter in its set, in the set's iteration
 * order. When no set is passed, the default expression runs at construction and builds a
 * one-element set around the result of provideAnalyticsFacade(). Each override is a single
 * forEach, so an empty set makes every call do nothing.
 */
package com.privoza.delta.analytics.reporter.inapppurchase

import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData

/**
 * Hands the purchase flow's events to every reporter; by default to Segment through the app's
 * analytics facade.
 */
class InAppPurchaseMetricsFacade(
    private val reporters: Set<InAppPurchaseMetricsEvent> = setOf(SegmentInAppPurchaseMetricsReporter(provideAnalyticsFacade()))
) : InAppPurchaseMetricsEvent {

    /**
     * If a reporter throws, forEach stops, and reporters later in the set never receive the event.
     */
    override fun trackEventSelectPlanStarted(planSelectionMetricsData: PlanSelectionMetricsData) =
        reporters.forEach { it.trackEventSelectPlanStarted(planSelectionMetricsData) }

    override fun trackEventSelectPlanCompleted(planSelectionMetricsData: PlanSelectionMetricsData) =
        reporters.forEach { it.trackEventSelectPlanCompleted(planSelectionMetricsData) }

    /**
     * Plan errors go through the same fan-out as successes, and every reporter receives the same
     * error data object.
     */
    override fun trackEventSelectPlanError(planSelectionErrorMetricsData: PlanSelectionErrorMetricsData) =
        reporters.forEach { it.trackEventSelectPlanError(planSelectionErrorMetricsData) }

    override fun trackEventPaymentStarted(paymentMetricsData: PaymentMetricsData) =
        reporters.forEach { it.trackEventPaymentStarted(paymentMetricsData) }

    /**
     * Start and completion share PaymentMetricsData, so each reporter tells the two apart only by
     * which method is called.
     */
    override fun trackEventPaymentCompleted(paymentMetricsData: PaymentMetricsData) =
        reporters.forEach { it.trackEventPaymentCompleted(paymentMetricsData) }

    /**
     * The payment-error event takes PaymentErrorMetricsData rather than PaymentMetricsData and
     * forwards it unchanged.
     */
    override fun trackEventPaymentError(paymentMetricsData: PaymentErrorMetricsData) =
        reporters.forEach { it.trackEventPaymentError(paymentMetricsData) }
}
