package com.privoza.delta.analytics.reporter.consent

/** The consent prompt's analytics. */
interface ConsentMetricsEvent {
    fun trackScreenUserConsentLanding()
}
