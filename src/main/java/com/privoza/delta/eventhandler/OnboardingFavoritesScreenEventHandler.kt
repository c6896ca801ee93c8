/*
 * Reports the onboarding favorites flow to two sinks, the injected user profile event reporter and
 * the static AnalyticsHelper. When the user changed anything, saving stores a running favorites
 * list in SharedAnalyticsData and reports removals and additions unless the final selection equals
 * the preselected one. It then reports either the displayed identifiers or a skip, and finally the
 * completion of the flow. The repository is passed in on each call, and its maps share string
 * identifiers as keys.
 */
package com.privoza.delta.eventhandler

import androidx.annotation.VisibleForTesting
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.FavoriteEvent
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository
import com.privoza.delta.profile.inject.FavoriteItemDto
import javax.inject.Inject

class OnboardingFavoritesScreenEventHandler @Inject constructor(
    frontDoorPlugin: FrontDoorPlugin,
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    /**
     * Fixed at construction: personality for D2C, series otherwise. Both added and removed reports
     * use this type.
     */
    private val favoritesType =
        if (frontDoorPlugin.isD2C) FavoritesData.Type.PERSONALITY else FavoritesData.Type.SERIES

    fun onClickSaveFavorites(
        profileCachedFavorites: List<FavoriteItemDto>,
        favoriteUserChanges: Map<String, FavoriteEvent>,
        favoritesRepository: FavoritesRepository,
        favoritingTypesDelta: ArrayList<String>,
        userSelectedSaved: Boolean
    ) {
        // The change map is only checked for emptiness, and its contents are not read. An
        // unchanged save still reports the displayed favorites or a skip, and completion.
        if (favoriteUserChanges.isNotEmpty()) {
            persistFavoritesDataForMetrics(profileCachedFavorites, favoritesRepository)
        }
        trackFavoritesForAnalytics(favoritesRepository.favorites.keys, favoritingTypesDelta)
        userProfileMetricsFacade.trackEventFavoriteFlowCompleted(
            UserProfileMetricsData(
                PageSource.ONBOARDING
            ), userSelectedSaved
        )
    }

    fun onEventScreenShown() {
        userProfileMetricsFacade.trackEventFavoriteFlowStarted(UserProfileMetricsData(PageSource.ONBOARDING))
        AnalyticsHelper.trackOnboardingFavoritesStart()
    }

    fun onError(errorType: ErrorType, description: String?) {
        val errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, description)
        val metricsData = OnboardFavoritesErrorMetricsData(PageSource.ONBOARDING, errorAnalyticsData)
        userProfileMetricsFacade.trackEventFavoritesError(metricsData)
    }

    private fun persistFavoritesDataForMetrics(
        profileCachedFavorites: List<FavoriteItemDto>,
        favoritesRepository: FavoritesRepository
    ) {
        // Stored before the equality check, so the shared list is refreshed even when no add or
        // remove event follows.
        SharedAnalyticsData.onboardFavoritesList =
            getRunningFavoriteItems(profileCachedFavorites, favoritesRepository)

        val preSelectedFavorites =
            favoritesRepository.preSelectedFavorites
        val finalSelectedFavorites = favoritesRepository.favorites

        // Returning here skips both reports, even when unfavorites is non-empty.
        if (isInitialFavoritesSameAsFinalFavoritesSelection(
                preSelectedFavorites.keys,
                finalSelectedFavorites.keys
            )
        ) {
            return
        }

        val unFavorites = favoritesRepository.unfavorites
        val favoritesSnapshot = favoritesRepository.favorites

        if (unFavorites.isNotEmpty()) {
            trackUserFavoritesRemoved(unFavorites.values.toList())
        }

        // Sends every current favorite, not only the newly added keys, so preselected items that
        // are still selected also appear in the added event.
        if (favoritesSnapshot.isNotEmpty()) {
            trackUserFavoritesAdded(favoritesSnapshot.values.toList())
        }
    }

    @VisibleForTesting
    fun getRunningFavoriteItems(
        profileCachedFavorites: List<FavoriteItemDto>?,
        favoritesRepository: FavoritesRepository
    ): MutableList<FavoriteItemDto> {
        // Cached favorites are kept unless their id is in unfavorites, then each repository
        // favorite whose key is not a cached id adds its entitlements as new DTOs. Example: cache
        // [a,b], unfavorites {b}, favorites {a,c} gives [a] plus the entitlements of c. A null
        // cache counts as empty, and a favorite with null entitlements adds nothing.
        val unFavorites = favoritesRepository.unfavorites
        val favoritesSnapshot = favoritesRepository.favorites

        val cachedFavorites: MutableList<FavoriteItemDto> = profileCachedFavorites
            .orEmpty()
            .filter { !unFavorites.containsKey(it.id) }
            .toMutableList()

        // The id set is taken before any entitlements are appended, so the added items never
        // change which favorites pass the filter.
        val preExistingCache = cachedFavorites.map { it.id }.toSet()
        // Newly favorited items contribute their entitlements to the running list
        favoritesSnapshot.filter { !preExistingCache.contains(it.key) }
            .map { entry ->
                entry.value.favoriteableEntitlements
                    ?.map { item -> FavoriteItemDto(item.id, item.type) }
                    ?.let { cachedFavorites.addAll(it) }
            }
        return cachedFavorites
    }

    @VisibleForTesting
    fun isInitialFavoritesSameAsFinalFavoritesSelection(
        preSelectedFavoritesIdentifiers: Set<String>,
        finalSelectedFavoritesIdentifiers: Set<String>
    ): Boolean {
        // Equal sizes plus every final id being found in the preselected set means the two sets
        // are equal, whatever the order. Example: {a,b} against {a,c} has equal size but c is
        // missing, so the result is false.
        if (preSelectedFavoritesIdentifiers.size != finalSelectedFavoritesIdentifiers.size) return false

        finalSelectedFavoritesIdentifiers.forEach { selected ->
            if (!preSelectedFavoritesIdentifiers.contains(selected)) {
                return false
            }
        }
        return true
    }

    /**
     * Each removal is reported to both sinks, and the same false flag is passed here and for
     * additions.
     */
    private fun trackUserFavoritesRemoved(favoriteItems: List<FavoriteableItem>) {
        AnalyticsHelper.trackUserFavoritesRemoved("onboarding")
        userProfileMetricsFacade.trackEventRemovedFavorites(
            UserProfileMetricsData(PageSource.ONBOARDING),
            FavoritesData(favoritesType, favoriteItems, false)
        )
    }

    private fun trackUserFavoritesAdded(favoriteItems: List<FavoriteableItem>) {
        AnalyticsHelper.trackUserFavoritesAdded("onboarding")
        userProfileMetricsFacade.trackEventAddedFavorites(
            UserProfileMetricsData(PageSource.ONBOARDING),
            FavoritesData(favoritesType, favoriteItems, false)
        )
    }

    /**
     * An empty identifier set counts as a skipped step. Otherwise the identifiers are sent
     * together with the type delta list.
     */
    private fun trackFavoritesForAnalytics(
        displayedFavoritesIdentifiers: Set<String>,
        favoritingTypesDelta: ArrayList<String>
    ) {
        if (displayedFavoritesIdentifiers.isNotEmpty()) {
            AnalyticsHelper.trackOnboardingFavorites(
                displayedFavoritesIdentifiers,
                favoritingTypesDelta
            )
        } else {
            AnalyticsHelper.trackOnboardingFavoritesSkipped()
        }
    }
}
