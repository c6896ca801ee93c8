/*
 * Builds Segment identify traits from stored AppsFlyer link data and compares them with the traits
 * Segment already holds, so identify is sent only when the AppsFlyer id differs. Everything is
 * read from SharedAnalyticsData and the Segment Analytics singleton, so it depends on that shared
 * state being filled first. The deep-link path checks only for a cmpid query parameter before it
 * identifies. Trait values go through gateTrait, which turns null or empty strings into "". The
 * key stays present either way.
 */
package com.privoza.delta.analytics.metrics.segment

import android.content.Context

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.metrics.composite.provideAnalyticsFacade
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.segment.analytics.Analytics
import com.segment.analytics.Traits

/**
 * Returns an empty Traits when appsFlyerLinkData is null, because the let block then never runs.
 */
private fun getAppsFlyerToTraits(appContext: Context): Traits {
    val traits = Traits().apply {
        SharedAnalyticsData.appsFlyerLinkData?.let { apps ->
            //install
            val installAfSub2 = apps.installAfSub2
            val installPid = apps.installPid
            val installAfChannel = apps.installAfChannel
            val installCampaign = apps.installCampaign
            val installAfSub1 = apps.installAfSub1
            val installAfPrt = apps.installAfPrt
            // appsflyer_id is the only key written here. Going through gateTrait means a missing
            // id is stored as "" rather than left out.
            gateTrait(this, "appsflyer_id", apps.getInstallAppsFlyerId(appContext))

            //Engagement
            if (apps.isEngagementSet) {
                //Engagement
                val engagementAfSub2 = apps.engagementAfSub2
            }
            if (apps.isEngagementSet) {
                //Engagement
                val engagementPid = apps.engagementPid
            }
            if (apps.isEngagementSet) {
                //Engagement
                val engagementAfChannel = apps.engagementAfChannel
            }
            if (apps.isEngagementSet) {
                //Engagement
                val engagementCampaign = apps.engagementCampaign
            }
            if (apps.isEngagementSet) {
                //Engagement
                val engagementAfSub1 = apps.engagementAfSub1
            }
            if (apps.isEngagementSet) {
                //Engagement
                val engagementAfPrt = apps.engagementAfPrt
            }
        }
    }
    return traits
}

/**
 * True only when deep-link data exists and its cmpid parameter is non-null and non-empty.
 */
private fun hasDeepLinkCampaignCodes(): Boolean {
    val cmpCode = SharedAnalyticsData.deepLinkData?.getQueryParameterValue("cmpid")
    return !cmpCode.isNullOrEmpty()
}

/**
 * Returns false when either side is null, which counts as a change and leads to identify. A
 * missing old id is treated as "". New traits without the key give null, which never equals that
 * "".
 */
private fun hasSameAppsFlyerTraits(traits: Traits?, newTraits: Traits?): Boolean {
    if (traits == null || newTraits == null) return false

    val newAppsFlyerId = newTraits.getString("appsflyer_id")
    val oldAppsFlyerId = traits.getString("appsflyer_id")

    return (oldAppsFlyerId ?: "") == newAppsFlyerId
}

@JvmOverloads
fun gateTrait(traits: Traits, key: String, value: String?) {
    traits.put(key, if (value.isNullOrEmpty()) "" else value)
}

fun processSegmentDeepLinkTrait() {
    if (hasDeepLinkCampaignCodes()) {
        val traits = Traits()
        provideAnalyticsFacade().identify(traits)
    }
}

/**
 * Identifies with the AppsFlyer traits when their AppsFlyer id differs from the traits Segment already holds.
 */
fun processSegmentAppsFlyerTraits(appContext: Context) {
    // Any exception from reading Segment traits or from identify is logged and swallowed, so
    // callers never see it.
    try {
        val segmentTraits = Analytics.with(appContext).analyticsContext.traits()
        val appsFlyerTraits = getAppsFlyerToTraits(appContext)
        if (!hasSameAppsFlyerTraits(segmentTraits, appsFlyerTraits)) {
            provideAnalyticsFacade().identify(appsFlyerTraits)
        }
    } catch (e: IllegalArgumentException) {
        AnalyticsLogger.e("Unable retrieve traits from Segment. Error:%s", e.message)
    } catch (e: NullPointerException) {
        AnalyticsLogger.e("Unable retrieve traits from Segment. Error:%s", e.message)
    } catch (e: ClassCastException) {
        AnalyticsLogger.e("Unable retrieve traits from Segment. Error:%s", e.message)
    } catch (e: java.lang.Exception) {
        AnalyticsLogger.e("Unable retrieve traits from Segment. Error:%s", e.message)
    }
}

/**
 * Never returns null. A key that is absent or mapped to null yields "".
 */
fun getSegmentTrait(appContext: Context, traitKey: String): Any {
    val value = Analytics.with(appContext).analyticsContext.traits()[traitKey]
    return value ?: ""
}
