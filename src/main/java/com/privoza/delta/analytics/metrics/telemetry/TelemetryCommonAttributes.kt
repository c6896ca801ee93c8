package com.privoza.delta.analytics.metrics.telemetry

import android.content.Context
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject

/**
 * The attributes every telemetry record carries: who the user is to analytics, the page on screen
 * and the build. Read afresh for every record.
 */
class TelemetryCommonAttributes @Inject constructor(
    @ApplicationContext private val context: Context,
    private val segmentWrapper: SegmentWrapper,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val buildConfigProvider: BuildConfigProvider
) {

    fun get(): Map<String, Any?> = mapOf(
        "segmentAnonymousId" to segmentWrapper.anonymousId,
        "profileId" to analyticsDataProvider.userProfileId,
        "isUserLoggedIn" to analyticsDataProvider.isUserLoggedIn(),
        "pageName" to analyticsDataProvider.pageName,
        "appVersion" to analyticsDataProvider.appVersion(),
        "appBuild" to analyticsDataProvider.appBuild(),
        "buildVariant" to buildConfigProvider.buildVariantFlavor,
        "packageName" to context.packageName
    )
}
