/*
 * Keeps process-wide analytics state in a singleton that callers write to and analytics reporters
 * read from. Network entitlements are stored once as a sorted, comma-joined string, then reshaped
 * for each destination by a strategy object built from the cached subscription and IAP status at
 * call time. Profile flags feed the purchase-source rule. The Segment config backs the
 * business-unit and app getters, which fall back to empty strings. Favorites are flattened into
 * counted comma lists, and no synchronization is used, so the last write wins.
 */
package com.privoza.delta.analytics.data

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.analytics.data.networkentitlements.AdobeNetworkEntitlementStrategy
import com.privoza.delta.analytics.data.networkentitlements.NetworkEntitlementTemplateStrategy
import com.privoza.delta.analytics.data.networkentitlements.SegmentNetworkEntitlementStrategy
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerTrackingLinkData
import com.privoza.delta.analytics.metrics.segment.processSegmentDeepLinkTrait
import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.models.Segment
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType
import com.privoza.delta.profile.inject.FavoriteItemDto

object SharedAnalyticsData : AnalyticsDataProvider {
    /**
     * Sorted, comma-joined form of the last list passed to setNetworkEntitlements; it is empty
     * when a null or empty list was given.
     */
    private var networkEntitlementList: String = ""

    override var favoritesList: List<FavoriteItemDto> = mutableListOf()

    override var onboardFavoritesList: List<FavoriteItemDto>? = null

    override var remindersList: List<String> = mutableListOf()

    override var pageName: String? = null

    override var pageType: String? = null

    override var metroCode: String? = null

    override var providerId: String? = null

    /**
     * Replaced only through setDeepLinkUri, so each new value is followed by the Segment trait
     * processing.
     */
    var deepLinkData: DeepLinkData? = null
        private set

    /**
     * Written only by setProfileData, together with the auth flags and the provider id.
     */
    override var userProfileId: String? = null
        private set

    override var appsFlyerLinkData: AppsFlyerTrackingLinkData? = null

    override var pageContentPersonality: String? = null

    private var isAuthenticated = false
    private var isUserLoggedIn = false

    /**
     * Read each time an entitlement strategy is built, so a change here alters the output of the
     * next entitlement getter call.
     */
    var cachedHasSubscriptionStatus: HasSubscriptionStatus? = null
    var pushNotificationEnabled: Boolean? = null
    /**
     * The default label that resetSourceForPushSetting restores.
     */
    var sourceForPushSetting: String = "device settings"

    /**
     * Resets sourceForPushSetting to `"device settings"`.
     */
    fun resetSourceForPushSetting() {
        sourceForPushSetting = "device settings"
    }

    var appVersion: String? = null
    var appBuild: String? = null
    var analyticsConfig: Analytics? = null
    var segmentConfig: Segment? = null
    var iapConfigStatus: IapConfigStatus? = null

    /**
     * Sorting makes the result independent of input order, e.g. ["b","a"] becomes "a,b"; a null or
     * empty list yields "".
     */
    fun setNetworkEntitlements(networkEntitlements: List<String>?) {
        networkEntitlementList = networkEntitlements
                ?.asSequence()
                ?.sorted()
                ?.joinToString(prefix = "", separator = ",")
                ?: ""
    }

    /**
     * A new strategy is created on every call so it sees the current subscription and IAP status
     * rather than values captured earlier.
     */
    fun getNetworkEntitlementsForAdobe(isD2cBuild: Boolean): String {
        val adobeNetworkEntitlementStrategy =
                AdobeNetworkEntitlementStrategy(
                        isD2cBuild,
                        cachedHasSubscriptionStatus,
                        iapConfigStatus
                )
        return getNetworkEntitlements(adobeNetworkEntitlementStrategy)
    }

    /**
     * Processes the entitlements with the Segment strategy
     * @return String with list of entitlements passed in
     */
    override fun getNetworkEntitlementsForSegment(isD2cBuild: Boolean): String {
        val segmentNetworkEntitlementStrategy = SegmentNetworkEntitlementStrategy(
                isD2cBuild,
                cachedHasSubscriptionStatus,
                iapConfigStatus
        )
        return getNetworkEntitlements(segmentNetworkEntitlementStrategy)
    }

    /**
     * @param networkEntitlementTemplateStrategy contains the logic to apply various rules for network entitlements processing
     * The strategy is used for different analytics
     * @return String with list of entitlements passed in
     */
    @VisibleForTesting
    fun getNetworkEntitlements(networkEntitlementTemplateStrategy: NetworkEntitlementTemplateStrategy): String {
        // Both destination getters route here with the stored joined string; the strategy alone
        // decides the final format.
        return networkEntitlementTemplateStrategy.getNetworkEntitlements(networkEntitlementList)
    }

    override fun setDeepLinkUri(deepLinkUri: Uri) {
        // The new deep link is stored before the trait step that follows it runs.
        deepLinkData = DeepLinkData(deepLinkUri)
        processSegmentDeepLinkTrait()
    }

    override fun setProfileData(
            isAuthenticated: Boolean,
            isUserLoggedIn: Boolean,
            profileId: String?,
            currentProviderId: String?
    ) {
        this.isAuthenticated = isAuthenticated
        this.isUserLoggedIn = isUserLoggedIn
        this.userProfileId = profileId
        this.providerId = currentProviderId
    }

    override fun getPurchaseSource(): String {
        // Order matters: authenticated but not logged in gives the SSO source, any logged-in user
        // gives "general" whatever the auth flag, and neither gives "".
        return when {
            !isUserLoggedIn && isAuthenticated -> "Comcast_SSO"
            isUserLoggedIn -> "general"
            else -> ""
        }
    }

    override fun isUserLoggedIn(): Boolean {
        return isUserLoggedIn
    }


    override fun primaryBusinessUnit(): String {
        return segmentConfig?.primaryBusinessUnit ?: ""
    }

    override fun secondaryBusinessUnit(): String {
        return segmentConfig?.secondaryBusinessUnit ?: ""
    }

    override fun appName(): String {
        return segmentConfig?.appName ?: ""
    }

    override fun appPlatform(): String {
        return segmentConfig?.appPlatform ?: ""
    }

    override fun appVersion(): String {
        return appVersion ?: ""
    }

    override fun appBuild(): String {
        return appBuild ?: ""
    }

    override fun getLocalyticsEnabled(): Boolean {
        // Defaults to true when the analytics config or its Localytics section is absent, so
        // reporting stays on unless it is disabled.
        return analyticsConfig?.localytics?.enabled ?: true
    }

    override fun getFavoritesContent(): AnalyticsDataProvider.FavoritesInfo {
        // Onboarding picks take precedence; if they are null or empty, the regular favorites list
        // is used instead.
        val favoritesList = onboardFavoritesList?.toList() ?: emptyList()
        return getFavoritesInfo(favoritesList.ifEmpty { this.favoritesList })
    }

    private fun getFavoritesInfo(
            favoritesItemList: List<FavoriteItemDto>
    ): AnalyticsDataProvider.FavoritesInfo {
        val favoritesContentBuffer = StringBuilder()
        val favoritesPersonalities = StringBuilder()
        var favoritesContentCount = 0
        var personalitiesCount = 0
        favoritesItemList.forEach {
            // Category items count as personalities and are listed by id alone; every other type
            // is written as type:id, e.g. a Category with id c1 and an item of type T with id 5
            // give personalities "c1" and content "T:5".
            when (FavoriteableItemType.getFavoriteableItemType(it.type)) {
                is FavoriteableItemType.Category -> {
                    personalitiesCount++
                    favoritesPersonalities.append(it.id).append(",")
                }
                else -> {
                    favoritesContentCount++
                    favoritesContentBuffer.append(it.type).append(":").append(it.id).append(",")
                }
            }
        }
        // Drops the trailing comma left by the loop; an empty input gives empty strings and counts
        // of 0.
        val favoritesContentList = favoritesContentBuffer.toString().removeSuffix(",")
        val favoritesPersonalitiesList = favoritesPersonalities.toString().removeSuffix(",")
        return AnalyticsDataProvider.FavoritesInfo(
                favoritesContentCount,
                favoritesContentList,
                personalitiesCount,
                favoritesPersonalitiesList
        )
    }
}
