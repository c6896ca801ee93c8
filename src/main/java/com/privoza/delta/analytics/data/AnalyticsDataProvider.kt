package com.privoza.delta.analytics.data

import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerTrackingLinkData

/**
 * The analytics state shared across the app.
 */
interface AnalyticsDataProvider {
    /** Install and engagement attribution, once the attribution SDK has reported it. */
    var appsFlyerLinkData: AppsFlyerTrackingLinkData?
}
