/*
 * Waits until Segment reports that its "AppsFlyer" integration is ready, and only then registers a
 * ConversionListener with the AppsFlyer SDK. The listener is given the application context and
 * shared preferences. If that readiness callback never fires, no conversion listener is
 * registered.
 */
package com.privoza.delta.analytics.metrics.appsflyer

import android.content.Context
import android.content.SharedPreferences
import com.appsflyer.AppsFlyerLib
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.inject.ApplicationContext
import com.segment.analytics.Analytics
import javax.inject.Inject

class AppsFlyerConversionOnIntegrationReady @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val pref: SharedPreferences
) : AppsFlyerConversion {

    /**
     * registerConversionListener after Segment analytics Integration Ready.
     */
    override fun registerConversionListener() {
        Analytics.with(appContext).onIntegrationReady<Any>("AppsFlyer") {
            log("AppsFlyer onIntegrationReady")
            // The listener is built here from the injected preferences, so its persisted deep-link
            // flag is shared with any other instance that uses the same preferences.
            AppsFlyerLib.getInstance().registerConversionListener(appContext, ConversionListener(appContext, pref))
        }
    }

    private fun log(message: String) {
        AnalyticsLogger.tag("AppsFlyerDebug")
        AnalyticsLogger.d(message)
    }
}
