package com.privoza.delta.analytics.reporter.inapppurchase_barebones

/** The sign-up paywall's purchase analytics. */
interface InAppPurchaseMetricsEvent {
    fun trackEventPaymentCompleted()
}
