package com.privoza.delta.analytics.metrics.adobe

import com.privoza.delta.analytics.data.SharedAnalyticsData

/**
 * What every Adobe page view adds about the device and how the user arrived: the advertising id,
 * and the campaign codes of the deep link or the AppsFlyer install that opened the app.
 */
object AdobeHelper {

    /** Set once the advertising id has been read; "no advertising id" until then. */
    @Volatile
    var advertisingId: String = "no advertising id"

    /** The campaign codes a universal link's cmpid may carry. */
    private val universalLinkKeys = listOf("cmp", "src", "mdm", "cnt", "kw")

    @JvmStatic
    fun getInstance(): AdobeHelper = this

    /**
     * Adds the deep link's campaign codes (as "campaign.<code>") and the AppsFlyer install's media
     * source and campaign to [data]. Codes that are not there are left out.
     */
    fun applyUniversalTrackLinkData(data: MutableMap<String, Any>) {
        SharedAnalyticsData.deepLinkData?.let { deepLink ->
            deepLink.getQueryParameterValue("cmpid")?.let { data["campaign.cmpid"] = it }
            universalLinkKeys.forEach { key ->
                deepLink.getUniversalLinkValue(key)?.let { data["campaign.$key"] = it }
            }
        }
        SharedAnalyticsData.appsFlyerLinkData?.let { link ->
            link.installPid?.let { data["campaign.appsflyer_media_source"] = it }
            link.installCampaign?.let { data["campaign.appsflyer_campaign"] = it }
        }
    }
}
