/*
 * Turns the favourites step's outcomes into two kinds of reports: the static analytics helper's
 * onboarding events and the profile metrics events, each tagged with onboarding as its page
 * source. The fragment calls onEventScreenShown on each resume and onFavoritesSaved after a
 * successful save, passing the view model's added and removed items. It calls onSkipped from the
 * skip button and onError for load and save failures.
 */
package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * The redesigned favourites picker's analytics: the flow's start and end, the favourites added and
 * removed, and load errors, all from onboarding.
 */
class OnboardingFavoritesAnalyticsEventHandler(
    frontDoorPlugin: FrontDoorPlugin,
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    /** D2C builds follow personalities, other builds series. */
    private val favoritesType =
        if (frontDoorPlugin.isD2C) FavoritesData.Type.PERSONALITY else FavoritesData.Type.SERIES

    fun onEventScreenShown() {
        userProfileMetricsFacade.trackEventFavoriteFlowStarted(UserProfileMetricsData(PageSource.ONBOARDING))
        AnalyticsHelper.trackOnboardingFavoritesStart()
    }

    /** A save reports what changed; an empty selection counts as skipped. */
    fun onFavoritesSaved(favorited: Collection<FavoriteableItem>, unfavorited: Collection<FavoriteableItem>) {
        // Removals go first; for example, two unfollowed and nothing followed reports one removal,
        // then a skip, then a completed flow marked true.
        if (unfavorited.isNotEmpty()) {
            AnalyticsHelper.trackUserFavoritesRemoved(SOURCE)
            userProfileMetricsFacade.trackEventRemovedFavorites(
                UserProfileMetricsData(PageSource.ONBOARDING), FavoritesData(favoritesType, unfavorited.toList(), false)
            )
        }
        if (favorited.isNotEmpty()) {
            AnalyticsHelper.trackUserFavoritesAdded(SOURCE)
            userProfileMetricsFacade.trackEventAddedFavorites(
                UserProfileMetricsData(PageSource.ONBOARDING), FavoritesData(favoritesType, favorited.toList(), false)
            )
        } else {
            AnalyticsHelper.trackOnboardingFavoritesSkipped()
        }
        // Completion is reported as true for every save, even one counted as skipped above; only
        // onSkipped reports false.
        userProfileMetricsFacade.trackEventFavoriteFlowCompleted(UserProfileMetricsData(PageSource.ONBOARDING), true)
    }

    fun onSkipped() {
        AnalyticsHelper.trackOnboardingFavoritesSkipped()
        userProfileMetricsFacade.trackEventFavoriteFlowCompleted(UserProfileMetricsData(PageSource.ONBOARDING), false)
    }

    /**
     * The description may be null, as when the list loads empty.
     */
    fun onError(errorType: ErrorType, description: String?) {
        userProfileMetricsFacade.trackEventFavoritesError(
            OnboardFavoritesErrorMetricsData(PageSource.ONBOARDING, ErrorAnalyticsData(errorType.errorType, description))
        )
    }

    /**
     * The source string the analytics helper receives for added and removed favourites.
     */
    private companion object {
        const val SOURCE = "onboarding"
    }
}
