package com.valroto.android.foxkit.telemetry.models

/**
 * Describes the consent required by Datadog to collect or forward
 * data.
 */
sealed class DatadogTrackingConsent{
    /**
     * Means that the data should be tracked.
     */
    object GRANTED: DatadogTrackingConsent()

    /**
     * Means that the data should not be forwarded to the data-ingestion endpoint.
     */
    object NOT_GRANTED: DatadogTrackingConsent()

    /**
     * Means the data can be processed, but it should not be forwarded to the data-ingestion until
     * consent becomes "GRANTED" or "NOT_GRANTED".
     */
    object PENDING: DatadogTrackingConsent()
}
