/*
 * Sends a completed sign-up payment to Adobe as a "Payment Completed" action, with the completion
 * flag "1" and the start source fixed to "sign up".
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import javax.inject.Inject

class AdobeInAppPurchaseMetricsReporter @Inject constructor(
    private val adobeWrapper: AdobeWrapper
) : InAppPurchaseMetricsEvent {
    override fun trackEventPaymentCompleted() {
        adobeWrapper.trackAction("Payment Completed", mapOf("purchase.completed" to "1", "page.start_source" to "sign up"))
    }
}
