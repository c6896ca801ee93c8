/*
 * Tags Localytics events for completed sign-in, completed sign-up, logout and added favorites.
 * Every other profile event, including removed favorites, uses the interface's empty default.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.metrics.localytics.LocalyticsCore
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.UserProfileMetricsData

/** The profile's completed steps and favorites, as Localytics events that campaigns target. */
class LocalyticsUserProfileMetricsReporter(private val localytics: LocalyticsCore) : UserProfileMetricsEvent {

    override fun trackEventProfileSignInCompleted(data: UserProfileMetricsData) = tag("Profile Sign In Completed", data)

    override fun trackEventProfileSignUpCompleted(data: UserProfileMetricsData) = tag("Profile Sign Up Completed", data)

    override fun trackEventProfileLoggedOut() = localytics.tagEvent("Profile Logged Out", emptyMap())

    override fun trackEventAddedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) {
        // Unnamed items are dropped before joining, so items named "A", unnamed and "B" give
        // "A,B".
        localytics.tagEvent("Favorites Added", mapOf(
            "Favorite Type" to favoritesData.type.typeName,
            "Favorites" to favoritesData.favoriteableItems.mapNotNull { it.name }.joinToString(",")
        ))
    }

    /**
     * Completed steps carry only the page source, with no profile type or plan attributes.
     */
    private fun tag(name: String, data: UserProfileMetricsData) =
        localytics.tagEvent(name, mapOf("Source" to data.source.getSegmentPageSource()))
}
