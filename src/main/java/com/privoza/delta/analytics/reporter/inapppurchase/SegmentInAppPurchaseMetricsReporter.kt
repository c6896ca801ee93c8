/*
 * Turns in-app purchase milestones (plan selection started, completed or failed, and payment
 * started, completed or failed) into Segment events sent through SegmentWrapper. Each method
 * copies fields from its metrics data into a new Properties using setSegmentProperty. It converts
 * the source with getSegmentPageSource, and for errors it maps the raw error type through
 * ErrorType.getErrorType and then getPageErrorType. Activation codes are written with toLowerCase
 * = false, and the profile activation method is turned into a string first. No state is kept
 * between calls.
 */
package com.privoza.delta.analytics.reporter.inapppurchase

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getPageErrorType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.PlanSelectionErrorMetricsData
import com.privoza.delta.analytics.model.PlanSelectionMetricsData
import com.segment.analytics.Properties

internal class SegmentInAppPurchaseMetricsReporter(
    private val wrapperImpl: SegmentWrapper
) : InAppPurchaseMetricsEvent {

    override fun trackEventSelectPlanError(planSelectionErrorMetricsData: PlanSelectionErrorMetricsData) {
        val pageStartSource = getSegmentPageSource(planSelectionErrorMetricsData.source)
        // The plan name comes from the nested planSelectionAnalyticsData, which may be null, so
        // page_plan_name can be null here.
        val pagePackageName = planSelectionErrorMetricsData.planSelectionAnalyticsData?.packageName
        val pagePlanFlowType = planSelectionErrorMetricsData.planFlowType
        val activationCode = planSelectionErrorMetricsData.activationCode
        val profileActivationMethod = planSelectionErrorMetricsData.profileActivationMethod
        // Both vals are assigned exactly once, in whichever branch runs below; the compiler
        // requires every path to set them.
        val pageErrorType: String?
        val pageErrorDescription: String?

        val errorAnalyticsData = planSelectionErrorMetricsData.errorAnalyticsData
        // With no error data, both error keys become null; trackEventPaymentError instead always
        // maps the error type, even a null one.
        if (errorAnalyticsData != null) {
            pageErrorType = getPageErrorType(ErrorType.getErrorType(errorAnalyticsData.errorType))
            pageErrorDescription = errorAnalyticsData.errorDescription
        } else {
            pageErrorType = null
            pageErrorDescription = null
        }

        // setSegmentProperty is called for all seven keys even when a value is null, so that
        // helper decides how null values are handled.
        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_plan_name", pagePackageName)
            setSegmentProperty("page_error_type", pageErrorType)
            setSegmentProperty("page_error_description", pageErrorDescription)
            setSegmentProperty("page_plan_flow_type", pagePlanFlowType)
            // Activation codes keep their original case; the other keys use setSegmentProperty's
            // default toLowerCase setting.
            setSegmentProperty("page_activation_code", activationCode, toLowerCase = false)
            // toString() turns the method into text; a null value would become the string null
            // rather than a null property.
            setSegmentProperty("page_profile_activation_method", profileActivationMethod.toString())
        }
        wrapperImpl.doTrackEvent("Select Plan Error", segmentProperties)
    }

    override fun trackEventSelectPlanStarted(planSelectionMetricsData: PlanSelectionMetricsData) {
        // Started and completed send the same five keys and differ only in event name; the plan
        // name is read from planName, not from nested analytics data as on the error path.
        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(planSelectionMetricsData.source))
            setSegmentProperty("page_plan_name", planSelectionMetricsData.planName)
            setSegmentProperty("page_plan_flow_type", planSelectionMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", planSelectionMetricsData.activationCode, toLowerCase = false)
            setSegmentProperty("page_profile_activation_method", planSelectionMetricsData.profileActivationMethod.toString())
        }
        wrapperImpl.doTrackEvent("Select Plan Started", segmentProperties)
    }

    override fun trackEventSelectPlanCompleted(planSelectionMetricsData: PlanSelectionMetricsData) {
        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(planSelectionMetricsData.source))
            setSegmentProperty("page_plan_name", planSelectionMetricsData.planName)
            setSegmentProperty("page_plan_flow_type", planSelectionMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", planSelectionMetricsData.activationCode, toLowerCase = false)
            setSegmentProperty("page_profile_activation_method", planSelectionMetricsData.profileActivationMethod.toString())
        }

        wrapperImpl.doTrackEvent("Select Plan Completed", segmentProperties)
    }

    override fun trackEventPaymentStarted(paymentMetricsData: PaymentMetricsData) {
        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(paymentMetricsData.source))
            setSegmentProperty("page_plan_name", paymentMetricsData.planName)
            // Payment events add page_plan_price and page_plan_id to the plan-selection keys.
            setSegmentProperty("page_plan_price", paymentMetricsData.planPrice)
            setSegmentProperty("page_plan_id", paymentMetricsData.planId)
            setSegmentProperty("page_plan_flow_type", paymentMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", paymentMetricsData.activationCode, toLowerCase = false)
            setSegmentProperty("page_profile_activation_method", paymentMetricsData.profileActivationMethod.toString())
        }

        wrapperImpl.doTrackEvent("Payment Started", segmentProperties)
    }

    override fun trackEventPaymentCompleted(paymentMetricsData: PaymentMetricsData) {
        val segmentProperties = Properties().apply {
            setSegmentProperty("page_start_source", getSegmentPageSource(paymentMetricsData.source))
            setSegmentProperty("page_plan_name", paymentMetricsData.planName)
            setSegmentProperty("page_plan_price", paymentMetricsData.planPrice)
            setSegmentProperty("page_plan_id", paymentMetricsData.planId)
            setSegmentProperty("page_plan_flow_type", paymentMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", paymentMetricsData.activationCode, toLowerCase = false)
            setSegmentProperty("page_profile_activation_method", paymentMetricsData.profileActivationMethod.toString())
        }

        wrapperImpl.doTrackEvent("Payment Completed", segmentProperties)
    }

    override fun trackEventPaymentError(paymentMetricsData: PaymentErrorMetricsData) {
        val segmentProperties = Properties()

        val pageStartSource = getSegmentPageSource(paymentMetricsData.source)
        // The error type is mapped even when errorAnalyticsData is null, in which case a null type
        // goes to ErrorType.getErrorType. page_error_type then holds whatever that mapping returns
        // for null.
        val pageErrorType = getPageErrorType(ErrorType.getErrorType(paymentMetricsData.errorAnalyticsData?.errorType))
        val pageErrorDescription = paymentMetricsData.errorAnalyticsData?.errorDescription

        // Unlike the payment started and completed events, this one sets no page_plan_price.
        segmentProperties.apply {
            setSegmentProperty("page_error_type", pageErrorType)
            setSegmentProperty("page_error_description", pageErrorDescription)
            setSegmentProperty("page_start_source", pageStartSource)
            setSegmentProperty("page_plan_name", paymentMetricsData.planName)
            setSegmentProperty("page_plan_id", paymentMetricsData.planId)
            setSegmentProperty("page_plan_flow_type", paymentMetricsData.planFlowType)
            setSegmentProperty("page_activation_code", paymentMetricsData.activationCode, toLowerCase = false)
            setSegmentProperty("page_profile_activation_method", paymentMetricsData.profileActivationMethod.toString())
        }
        wrapperImpl.doTrackEvent("Payment Error", segmentProperties)
    }

}
