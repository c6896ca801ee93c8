/*
 * Supplies the AppsFlyer install id. Mock builds get a fixed placeholder string, and other builds
 * read the id from the current AppsFlyer link data.
 */
package com.privoza.delta.analytics.metrics.appsflyer

import android.content.Context
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject

class AppsFlyerSegmentWrapperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val buildConfigProvider: BuildConfigProvider,
    private val analyticsDataProvider: AnalyticsDataProvider
) : AppsFlyerSegmentWrapper {

    override fun getInstallId(): String? {
        return if (buildConfigProvider.isMock) {
            APPSFLYER_ID_DEFAULT
        } else {
            // Returns null when no link data has been stored yet, because the safe call
            // short-circuits before getInstallAppsFlyerId runs.
            analyticsDataProvider.appsFlyerLinkData?.getInstallAppsFlyerId(context)
        }
    }

    private companion object {
        const val APPSFLYER_ID_DEFAULT = "appsflyer_id_mock"
    }
}
