package com.privoza.delta.analytics.metrics.localytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.localytics.androidx.Campaign

/**
 * Opens the web surveys that Localytics campaigns link to, telling the survey who answers it: the
 * profile, the network, the platform and the app version. Other campaign links are left to
 * Localytics.
 */
class CustomCampaignManager(
    private val context: Context,
    private val profileId: String,
    private val networkName: String,
    private val platform: String,
    private val appVersion: String
) {

    /**
     * True when Localytics should follow [url] itself; false when it was a survey, opened here.
     */
    fun handleDeeplink(url: String, campaign: Campaign): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return true
        val survey = uri.buildUpon()
            .appendQueryParameter("profile_id", profileId)
            .appendQueryParameter("network", networkName)
            .appendQueryParameter("platform", platform)
            .appendQueryParameter("app_version", appVersion)
            .appendQueryParameter("campaign_id", campaign.campaignId.toString())
            .build()
        context.startActivity(Intent(Intent.ACTION_VIEW, survey).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return false
    }
}
