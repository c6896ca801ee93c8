/*
 * Sends a completed payment to Segment as a "Payment Completed" event whose only property sets the
 * start source to "sign up". Unlike the other Segment reporters shown, it leaves toLowerCase at
 * the function's default.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.segment.analytics.Properties
import javax.inject.Inject

class SegmentInAppPurchaseMetricsReporter @Inject constructor(
    private val segmentWrapper: SegmentWrapper
) : InAppPurchaseMetricsEvent {
    override fun trackEventPaymentCompleted() {
        segmentWrapper.doTrackEvent("Payment Completed", Properties().apply {
            setSegmentProperty("page_start_source", "sign up")
        })
    }
}
