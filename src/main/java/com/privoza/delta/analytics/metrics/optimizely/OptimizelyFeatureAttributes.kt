/*
 * Builds the attribute maps attached to A/B experiment requests. Each call reads the app version,
 * debug flag, device model, tablet or mobile type and config version fresh from the context and
 * providers, so nothing is cached between calls. The experiment overload adds install attribution
 * fields from the analytics data provider, but only for the MLP experiment. The params overload
 * instead merges the caller's values on top of the defaults.
 */
package com.privoza.delta.analytics.metrics.optimizely

import android.content.Context
import android.os.Build
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.util.VersionUtil
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.R
import com.privoza.delta.inject.ApplicationContext

class OptimizelyFeatureAttributes(
    @param:ApplicationContext private val context: Context,
    private val dataProvider: AnalyticsDataProvider,
    private val buildConfigProvider: BuildConfigProvider,
) : ABAttributes {

    override fun getAttributes(experiment: OptimizelyABExperiment): Map<String, Any> {

        val appVersion = VersionUtil.getAppVersion(context)
        val isDebugBuild = context.resources.getBoolean(R.bool.isDebugBuild)
        val deviceName = Build.MODEL
        val deviceType = if (context.resources.isTablet()) "tablet" else "mobile"

        // Add ALl Appsflyer attributes for "MLP" experiment
        val afAttributes = dataProvider.appsFlyerLinkData?.let { appsFlyerData ->

            val installAttributes = appsFlyerData.takeIf { it.isFirstLaunch }?.let {
                // af_install_type is present only on the first launch.
                mapOf("af_install_type" to appsFlyerData.installAfStatus)
            }.orEmpty()

            // The six campaign fields are kept only on the first launch and only when the install
            // status matches "Non-organic", ignoring case.
            val installEventData = mapOf(
                "af_campaign_agency" to appsFlyerData.installAfPrt,
                "af_campaign_name" to appsFlyerData.installCampaign,
                "af_campaign_source" to appsFlyerData.installAfChannel,
                "af_campaign_org" to appsFlyerData.installAfSub2,
                "af_campaign_type" to appsFlyerData.installPid,
                "af_campaign_additional" to appsFlyerData.installAfSub1,
            ).takeIf { appsFlyerData.isFirstLaunch && appsFlyerData.installAfStatus.equals("Non-organic", true) }.orEmpty()

            // Example: a first launch with status "non-organic" gives af_install_type plus six
            // campaign keys, an organic first launch gives only af_install_type, and later
            // launches give nothing. Null link data or any experiment other than MLP makes the
            // whole map empty.
            installAttributes + installEventData
        }.takeIf { experiment == OptimizelyABExperiment.MLP }.orEmpty()

        // Default Attributes
        val defaultAttributes = mapOf(
            "app_version" to appVersion,
            "is_debug_build" to isDebugBuild,
            "device_type" to deviceType,
            "device_name" to deviceName,
            "config_version" to buildConfigProvider.configVersion
        )

        // On a key clash the right-hand map wins. The af_ keys never overlap the defaults.
        return defaultAttributes + afAttributes
    }

    override fun getAttributes(params: Map<String, Any>): Map<String, Any> {
        val appVersion = VersionUtil.getAppVersion(context)
        val isDebugBuild = context.resources.getBoolean(R.bool.isDebugBuild)
        val deviceName = Build.MODEL
        val deviceType = if (context.resources.isTablet()) "tablet" else "mobile"

        val defaultAttributes = mapOf(
            "app_version" to appVersion,
            "is_debug_build" to isDebugBuild,
            "device_type" to deviceType,
            "device_name" to deviceName,
            "config_version" to buildConfigProvider.configVersion
        )

        // Caller params override the defaults on duplicate keys. For example, passing
        // "device_type" replaces the computed tablet or mobile value.
        return defaultAttributes + params
    }
}
