package com.privoza.delta.analytics.adobe

/**
 * The user's choice about Adobe Analytics tracking. UNKNOWN until the user or the app has chosen.
 */
enum class PrivacyStatus {
    OPT_IN,
    OPT_OUT,
    UNKNOWN
}
