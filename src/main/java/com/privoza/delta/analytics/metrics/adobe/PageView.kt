/*
 * Builds the Adobe page-view data map in its constructor, writing page, build, time,
 * authentication, provider, favorites and entitlement fields into the caller's map. It then lets
 * AdobeHelper apply its universal track-link data and finally adds the profile id for logged-in
 * users. Callers read the result from data and the page name from stateName.
 */
package com.privoza.delta.analytics.metrics.adobe

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.R
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.dependencies.AuthManagerAnalytics
import com.privoza.delta.analytics.utilities.AnalyticDateUtilities
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.inject.getCmsComponent
import com.privoza.delta.network.ProfileManager
import java.util.Date

class PageView(
        context: Context,
        name: String,
        type: String,
        contentLevel1: String,
        contentLevel2: String,
        contentLevel3: String,
        contentLevel4: String,
        customData: HashMap<String, Any>,
        authManagerBridge: AuthManagerAnalytics,
        profileManager: ProfileManager,
        analyticsDataProvider: AnalyticsDataProvider
) {

    val data: HashMap<String, Any>
    val stateName: String

    init {
        stateName = name

        // The caller's map is used directly, not copied, so it receives every field written here
        // and any of its entries with the same keys are overwritten.
        data = customData
        val featureFlagReader = context.getCmsComponent().getFeatureFlagReader()
        data["page.name"] = name
        data["page.buildVersion"] = AnalyticsHelper.getBuildVersion()
        data["page.contentLevel1"] = contentLevel1
        data["page.contentLevel2"] = contentLevel2
        data["page.contentLevel3"] = contentLevel3
        data["page.contentLevel4"] = contentLevel4
        data["page.type"] = getPageField(type)

        // A/B test names are not set
        data["page.testname"] = ""
        data["user.testname"] = ""

        // A null or empty AppsFlyer id is replaced with a fixed placeholder so the key always has
        // a value.
        data["user.appsflyer_id"] = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
                ?.takeIf { it.isNotEmpty() } ?: "no user id"
        data["user.advertising_id"] = AdobeHelper.getInstance().advertisingId

        // calculated date fields for specific targeting
        data["page.timePartingDay"] = AnalyticDateUtilities.getDayFormat(Date())
        // Each call creates its own Date, so day and hour come from separate clock readings.
        data["page.timePartingHour"] = AnalyticDateUtilities.getHourFormat(Date())
        data["TempPass_fbcfox_%smin"] = AnalyticDateUtilities.getHourFormat(Date())

        // With the TVE feature flag off, the authentication state is fixed regardless of what the
        // auth bridge reports.
        data["page.authentication_state"] = when (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
            true -> getMvpdState(authManagerBridge.isAuthenticated())
            false -> "not authenticated"
        }

        analyticsDataProvider.getFavoritesContent().run {
            data["user.favorites_content_length"] = favoritesContentLength
            data["user.favorites_content_list"] = favoritesContentList
        }
        data["user.network_entitlement_list"] = SharedAnalyticsData.getNetworkEntitlementsForAdobe(BuildUtils.isD2cBuild(context))

        // This runs before the flag check, so the auth bridge is queried even when TVE is off.
        val mvpdName = getMvpdName(isFoxProviderForAuth = authManagerBridge.isLoggedInPreviewPass(),
                displayName = authManagerBridge.getCurrentMvpdProviderDisplayName()
        )
        data["page.mvpd"] = when (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)) {
            true -> mvpdName
            false -> "no mvpd"
        }

        data["page.bu"] = context.getString(R.string.adobe_page_bu)

        // This receives the map with every field above already set; the profile id below is added
        // only afterwards.
        AdobeHelper.getInstance().applyUniversalTrackLinkData(data)

        // only logged in users
        if (profileManager.isLoggedInUser()) {
            data["user.dcg_profile_id"] = getUserField("user.dcg_profile_id", profileManager.profileId)
        }
    }
}
