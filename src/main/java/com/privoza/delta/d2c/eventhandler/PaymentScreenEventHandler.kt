/*
 * Reports payment started, completed and error events for a plan to an InAppPurchaseMetricsFacade.
 * Each handler instance creates that facade itself instead of receiving it by injection. Every
 * method resolves the source string to PageSource and derives a flow type string from isNewUser.
 * Plan fields, activation code and activation method are forwarded unchanged, with the activation
 * code defaulting to empty and the method to UNKNOWN. No state is kept between calls.
 */
package com.privoza.delta.d2c.eventhandler

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.PaymentErrorMetricsData
import com.privoza.delta.analytics.model.PaymentMetricsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.reporter.inapppurchase.InAppPurchaseMetricsFacade
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

class PaymentScreenEventHandler : BaseEventHandler() {

    /**
     * The facade is created once per handler and lives as long as this handler instance.
     */
    private val purchaseMetricsFacade: InAppPurchaseMetricsFacade = InAppPurchaseMetricsFacade()

    fun trackPaymentStarted(sourceName: String?, planName: String?, planPrice: String?, planId: String?, isNewUser: Boolean, activationCode: String = "",  profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN) {
        val paymentMetricsData = PaymentMetricsData(pageSource = PageSource.getPageSource(sourceName),
                planName = planName,
                planPrice = planPrice,
                planId = planId,
                flowType = getFlowType(isNewUser),
                activationCode = activationCode,
                profileActivationMethod = profileActivationMethod
        )
        purchaseMetricsFacade.trackEventPaymentStarted(paymentMetricsData)
    }

    fun trackPaymentCompleted(sourceName: String?, planName: String?, planPrice: String?, planId: String?, isNewUser: Boolean, activationCode: String = "", profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN) {
        val paymentMetricsData = PaymentMetricsData(pageSource = PageSource.getPageSource(sourceName),
                planName = planName,
                planPrice = planPrice,
                planId = planId,
                flowType = getFlowType(isNewUser),
                activationCode = activationCode,
                profileActivationMethod = profileActivationMethod
        )
        purchaseMetricsFacade.trackEventPaymentCompleted(paymentMetricsData)
    }

    /**
     * Unlike the started and completed events, the error event carries no plan price, and it takes
     * an ErrorAnalyticsData the caller has already built.
     */
    fun trackPaymentError(errorAnalyticsData: ErrorAnalyticsData, sourceName: String?, planName: String?, planId: String?, isNewUser: Boolean, activationCode: String = "", profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN) {
        val paymentErrorMetricsData = PaymentErrorMetricsData(errorAnalyticsData = errorAnalyticsData,
                pageSource = PageSource.getPageSource(sourceName),
                planName = planName,
                planId = planId,
                flowType = getFlowType(isNewUser),
                activationCode = activationCode,
                profileActivationMethod = profileActivationMethod
        )
        purchaseMetricsFacade.trackEventPaymentError(paymentErrorMetricsData)
    }

    /**
     * Maps the flag to a label: true gives "new user acquisition" and false gives "upgrade plan".
     * PlanSelectionScreenEventHandler has its own copy of this mapping, so the labels match only
     * while both copies hold the same strings.
     */
    private fun getFlowType(isNewUser: Boolean): String {
        return if (isNewUser) "new user acquisition" else "upgrade plan"
    }
}
