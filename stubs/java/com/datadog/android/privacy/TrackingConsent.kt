/*
 * Stand-in for the Datadog Android SDK 1.x API (the registry serves only 2.x and later, whose API differs).
 */
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
