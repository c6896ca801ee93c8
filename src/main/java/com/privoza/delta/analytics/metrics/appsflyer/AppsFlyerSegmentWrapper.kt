package com.privoza.delta.analytics.metrics.appsflyer

/**
 * The AppsFlyer id Segment identifies the user with.
 */
interface AppsFlyerSegmentWrapper {
    fun getInstallId(): String?
}
