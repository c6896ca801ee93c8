/*
 * Receives AppsFlyer attribution callbacks and merges engagement or acquisition fields into the
 * single shared link-data object. It then refreshes the Segment AppsFlyer traits and may open the
 * "af_dp" deep link as a VIEW intent. Engagement callbacks open the link every time. Acquisition
 * callbacks open it only if a flag in SharedPreferences shows no earlier deep link was performed.
 * That flag is set before the activity starts. Failure callbacks only log.
 */
package com.privoza.delta.analytics.metrics.appsflyer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.appsflyer.AppsFlyerConversionListener
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.segment.processSegmentAppsFlyerTraits
import com.privoza.delta.analytics.utilities.AnalyticsLogger

class ConversionListener(
    private val appContext: Context,
    private val prefs: SharedPreferences
) : AppsFlyerConversionListener {

    /**
     * Extracts the engagement data and saves it for use when tracking events
     */
    override fun onAppOpenAttribution(attrs: Map<String, String>?) {
        log("Engagement data is ${attrs.orEmpty()}")
        // The shared object is updated in place, so the install fields from an earlier conversion
        // callback are kept alongside the new engagement fields.
        SharedAnalyticsData.appsFlyerLinkData = getEngagementData(attrs)
        processSegmentAppsFlyerTraits(appContext)
        // Engagement links skip the once-only check, so every app-open attribution with a
        // non-blank "af_dp" launches it.
        performDeepLink(attrs, checkHasAlreadyPerformed = false)
    }

    /**
     * Extracts the acquisition data and saves it for use when tracking events
     */
    override fun onConversionDataSuccess(attrs: Map<String, Any>?) {
        log("Acquisition data is ${attrs.orEmpty()}")
        SharedAnalyticsData.appsFlyerLinkData = getAcquisitionData(attrs)
        processSegmentAppsFlyerTraits(appContext)
        // Install deep links are gated by the persisted flag, so at most one fires as long as the
        // preference survives.
        performDeepLink(attrs, checkHasAlreadyPerformed = true)
    }

    private fun performDeepLink(attrs: Map<String, *>?, checkHasAlreadyPerformed: Boolean) {
        val deeplink = getDeepLinkFromAttrs(attrs)
        if (shouldDeepLink(deeplink, checkHasAlreadyPerformed)) {
            // The flag is written even when performDeepLink was called for engagement, which
            // blocks any later install deep link.
            persistHasAlreadyDeepLinked(true)
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(deeplink)
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            appContext.startActivity(intent)
        }
    }

    @VisibleForTesting
    fun shouldDeepLink(deeplink: String?, checkHasAlreadyPerformed: Boolean) = when (!deeplink.isNullOrBlank()) {
        true -> checkHasAlreadyPerformed && !hasAlreadyDeepLinked || !checkHasAlreadyPerformed
        else -> false
    }

    private fun getDeepLinkFromAttrs(attrs: Map<String, *>?): String? {
        // A value that is missing or not a String yields null, so no deep link happens.
        return attrs?.get("af_dp") as? String
    }

    private val hasAlreadyDeepLinked get() = prefs.getBoolean(PREF_HAS_INSTALLED_DEEPLINK, false)

    private fun persistHasAlreadyDeepLinked(hasDeepLinked: Boolean) {
        prefs.edit().putBoolean(PREF_HAS_INSTALLED_DEEPLINK, hasDeepLinked).apply()
    }

    /**
     * Called in the event that engagement data is inaccessible.
     */
    override fun onAttributionFailure(message: String?) {
        log("onAttributionFailure: $message")
    }

    /**
     * Called in the event that acquisition data is inaccessible.
     */
    override fun onConversionDataFail(message: String?) {
        log("onInstallConversionFailure: $message")
    }

    private fun getEngagementData(attrs: Map<String, String>?): AppsFlyerTrackingLinkData {
        val safeAttrs = attrs.orEmpty()
        // The existing shared instance is reused when present, and a new one is created only on
        // the first callback.
        return (SharedAnalyticsData.appsFlyerLinkData ?: AppsFlyerTrackingLinkData()).apply {
            engagementAfPrt = safeAttrs["agency"]
            engagementAfChannel = safeAttrs["af_channel"]
            engagementPid = safeAttrs["media_source"]
            engagementAfSub1 = safeAttrs["af_sub1"]
            engagementCampaign = safeAttrs["campaign"]
            engagementAfSub2 = safeAttrs["af_sub2"]
            engagementSet = true
        }
    }

    private fun getAcquisitionData(attrs: Map<String, *>?): AppsFlyerTrackingLinkData {
        val safeAttrs = attrs.orEmpty()
        // Acquisition values can be any type, so each one is stringified. Null values stay null.
        val attrsMap = safeAttrs.mapValues { it.value?.toString() }
        return (SharedAnalyticsData.appsFlyerLinkData ?: AppsFlyerTrackingLinkData()).apply {
            installAfChannel = attrsMap["af_channel"]
            installPid = attrsMap["media_source"]
            installAfSub1 = attrsMap["af_sub1"]
            installAfSub2 = attrsMap["af_sub2"]
            installCampaign = attrsMap["campaign"]
            installAfPrt = attrsMap["agency"]
            installAfStatus = attrsMap["af_status"]
            // toBoolean is true only for "true" in any letter case. A missing key or any other
            // text gives false.
            firstLaunch = attrsMap["is_first_launch"]?.toBoolean() ?: false
        }
    }

    private fun log(message: String) {
        AnalyticsLogger.tag("AppsFlyerDebug")
        AnalyticsLogger.d(message)
    }

    private companion object {
        const val PREF_HAS_INSTALLED_DEEPLINK = "PREF_HAS_INSTALLED_DEEPLINK"
    }
}
