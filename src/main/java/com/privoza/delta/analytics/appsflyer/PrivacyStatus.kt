package com.privoza.delta.analytics.appsflyer

/**
 * The user's choice about AppsFlyer tracking. UNKNOWN until the user or the app has chosen.
 */
enum class PrivacyStatus {
    OPT_IN,
    OPT_OUT,
    UNKNOWN
}
