/*
 * Turns sign-in, sign-up, logout and favorites changes into Adobe track actions, each carrying the
 * page start source plus one profile, error or favorites attribute. Profile events this class does
 * not override fall back to the interface's empty defaults.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData

/** Sign-in, sign-up and favorites, as Adobe actions. */
class AdobeUserProfileMetricsReporter(private val adobeWrapper: AdobeWrapper) : UserProfileMetricsEvent {

    override fun trackEventProfileSignInStarted(data: UserProfileMetricsData) = action("Profile Sign In Started", data)

    override fun trackEventProfileSignInCompleted(data: UserProfileMetricsData) = action("Profile Sign In Completed", data)

    override fun trackEventProfileSignInError(data: ProfileErrorAnalyticsData) = error("Profile Sign In Error", data)

    override fun trackEventProfileSignUpStarted(data: UserProfileMetricsData) = action("Profile Sign Up Started", data)

    override fun trackEventProfileSignUpCompleted(data: UserProfileMetricsData) = action("Profile Sign Up Completed", data)

    override fun trackEventProfileSignUpError(data: ProfileErrorAnalyticsData) = error("Profile Sign Up Error", data)

    /**
     * Logout carries no context, so its action is sent with an empty map.
     */
    override fun trackEventProfileLoggedOut() = adobeWrapper.trackAction("Profile Logged Out", emptyMap())

    /**
     * Added and removed favorites share one builder and differ only in the action name.
     */
    override fun trackEventAddedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) =
        favorites("Favorites Added", data, favoritesData)

    override fun trackEventRemovedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) =
        favorites("Favorites Removed", data, favoritesData)

    /**
     * A null profile type is sent as the text "no profile type" instead of being left out.
     */
    private fun action(name: String, data: UserProfileMetricsData) = adobeWrapper.trackAction(name, mapOf(
        "page.start_source" to data.source.getSegmentPageSource(),
        "user.profile_type" to (data.profileType?.profileType ?: "no profile type")
    ))

    /**
     * If either the error data or its error type is null, the text "no error type" is sent.
     */
    private fun error(name: String, data: ProfileErrorAnalyticsData) = adobeWrapper.trackAction(name, mapOf(
        "page.start_source" to data.source.getSegmentPageSource(),
        "page.error_type" to (data.errorAnalyticsData?.errorType ?: "no error type")
    ))

    /**
     * The count is the size of the item list as text, so three favorites send "3"; items count
     * whether or not they have names.
     */
    private fun favorites(name: String, data: UserProfileMetricsData, favoritesData: FavoritesData) = adobeWrapper.trackAction(name, mapOf(
        "page.start_source" to data.source.getSegmentPageSource(),
        "user.favorite_type" to favoritesData.type.typeName,
        "user.favorite_count" to favoritesData.favoriteableItems.size.toString()
    ))
}
