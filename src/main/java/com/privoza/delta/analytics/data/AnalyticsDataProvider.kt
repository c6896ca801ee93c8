package com.privoza.delta.analytics.data

import android.net.Uri
import com.privoza.delta.analytics.metrics.appsflyer.AppsFlyerTrackingLinkData
import com.privoza.delta.profile.inject.FavoriteItemDto

/**
 * The analytics state shared across the app: the user and their favorites, the page on screen,
 * how the app was opened, and the app's analytics identity.
 */
interface AnalyticsDataProvider {
    /** Install and engagement attribution, once the attribution SDK has reported it. */
    var appsFlyerLinkData: AppsFlyerTrackingLinkData?

    var favoritesList: List<FavoriteItemDto>

    /** The favorites picked in onboarding; they count before [favoritesList] while there are any. */
    var onboardFavoritesList: List<FavoriteItemDto>?

    var remindersList: List<String>

    /** The page on screen, as the last tracked screen named it. */
    var pageName: String?

    var pageType: String?

    var metroCode: String?

    /** The TV provider the user is signed in with, if any. */
    var providerId: String?

    val userProfileId: String?

    var pageContentPersonality: String?

    fun getNetworkEntitlementsForSegment(isD2cBuild: Boolean): String

    fun setDeepLinkUri(deepLinkUri: Uri)

    fun setProfileData(isAuthenticated: Boolean, isUserLoggedIn: Boolean, profileId: String?, currentProviderId: String?)

    fun getPurchaseSource(): String

    fun isUserLoggedIn(): Boolean

    fun primaryBusinessUnit(): String

    fun secondaryBusinessUnit(): String

    fun appName(): String

    fun appPlatform(): String

    fun appVersion(): String

    fun appBuild(): String

    fun getLocalyticsEnabled(): Boolean

    fun getFavoritesContent(): FavoritesInfo

    /**
     * The user's favorites as analytics reports them: shows as "type:id" entries, personalities
     * as ids, each list comma separated, with its count.
     */
    data class FavoritesInfo(
        val favoritesContentLength: Int,
        val favoritesContentList: String,
        val favoritesPersonalitiesLength: Int,
        val favoritesPersonalitiesList: String
    )
}
