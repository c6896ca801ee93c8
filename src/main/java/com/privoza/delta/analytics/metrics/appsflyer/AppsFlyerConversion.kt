package com.privoza.delta.analytics.metrics.appsflyer

/**
 * Starts listening for the install and engagement attribution AppsFlyer reports.
 */
interface AppsFlyerConversion {
    fun registerConversionListener()
}
