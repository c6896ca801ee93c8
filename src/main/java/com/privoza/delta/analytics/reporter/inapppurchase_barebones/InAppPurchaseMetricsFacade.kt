/*
 * Calls trackEventPaymentCompleted on every injected reporter in turn. With an empty set, nothing
 * is reported.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones

import javax.inject.Inject

class InAppPurchaseMetricsFacade @Inject constructor(
    private val reporters: Set<@JvmSuppressWildcards InAppPurchaseMetricsEvent>
) : InAppPurchaseMetricsEvent {
    override fun trackEventPaymentCompleted() = reporters.forEach { it.trackEventPaymentCompleted() }
}
