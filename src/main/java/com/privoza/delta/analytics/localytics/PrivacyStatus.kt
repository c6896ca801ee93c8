package com.privoza.delta.analytics.localytics

/**
 * The user's choice about Localytics tracking. UNKNOWN until the user or the app has chosen.
 */
enum class PrivacyStatus {
    OPT_IN,
    OPT_OUT,
    UNKNOWN
}
