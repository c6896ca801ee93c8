/*
 * Implements every profile event by passing its arguments unchanged to each reporter in the set,
 * in the set's iteration order. Reporters that do not override an event fall back to its empty
 * default, so one facade call can produce anything from no events to one event per reporter. An
 * exception from one reporter propagates out of forEach and skips the reporters after it.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData

/** Hands every profile event to each reporter. */
class UserProfileMetricsFacade(private val reporters: Set<UserProfileMetricsEvent>) : UserProfileMetricsEvent {
    /**
     * Of the Adobe, Localytics and Segment reporter classes, only Segment overrides the prompt, so
     * it alone reports it.
     */
    override fun trackEventProfilePrompt(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfilePrompt(data) }

    override fun trackEventProfileSignInStarted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignInStarted(data) }

    /**
     * All three reporter classes override completed sign-in, so with all three in the set, one
     * call sends three events.
     */
    override fun trackEventProfileSignInCompleted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignInCompleted(data) }

    /**
     * Sign-in errors reach Adobe and Segment; Localytics keeps the empty default.
     */
    override fun trackEventProfileSignInError(data: ProfileErrorAnalyticsData) = reporters.forEach { it.trackEventProfileSignInError(data) }

    /**
     * Forgot password, like the email and password steps below, is overridden only by the Segment
     * reporter.
     */
    override fun trackEventProfileSignInForgotPassword(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignInForgotPassword(data) }

    override fun trackEventProfileSignUpStarted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignUpStarted(data) }

    override fun trackEventProfileSignUpCompleted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignUpCompleted(data) }

    override fun trackEventProfileSignUpError(data: ProfileErrorAnalyticsData) = reporters.forEach { it.trackEventProfileSignUpError(data) }

    override fun trackEventProfileSignUpEmailStarted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignUpEmailStarted(data) }

    override fun trackEventProfileSignUpEmailCompleted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignUpEmailCompleted(data) }

    override fun trackEventProfileSignUpEmailError(data: ProfileErrorAnalyticsData) = reporters.forEach { it.trackEventProfileSignUpEmailError(data) }

    override fun trackEventProfileSignUpPasswordStarted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignUpPasswordStarted(data) }

    override fun trackEventProfileSignUpPasswordCompleted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventProfileSignUpPasswordCompleted(data) }

    override fun trackEventProfileSignUpPasswordError(data: ProfileErrorAnalyticsData) = reporters.forEach { it.trackEventProfileSignUpPasswordError(data) }

    /**
     * All three reporter classes override logout, and each sends it without attributes.
     */
    override fun trackEventProfileLoggedOut() = reporters.forEach { it.trackEventProfileLoggedOut() }

    override fun trackEventOnboardingNameStarted(data: OnboardingNameMetricsData) = reporters.forEach { it.trackEventOnboardingNameStarted(data) }

    override fun trackEventOnboardingNameCompleted(data: OnboardingNameMetricsData) = reporters.forEach { it.trackEventOnboardingNameCompleted(data) }

    /**
     * Among the three reporter classes, only Segment reports the events from the onboarding steps
     * down to the favorites error.
     */
    override fun trackEventOnboardingNameError(data: OnboardingNameErrorMetricsData) = reporters.forEach { it.trackEventOnboardingNameError(data) }

    override fun trackEventNotifFlowStarted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventNotifFlowStarted(data) }

    override fun trackEventNotifFlowCompleted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventNotifFlowCompleted(data) }

    override fun trackEventFavoriteFlowStarted(data: UserProfileMetricsData) = reporters.forEach { it.trackEventFavoriteFlowStarted(data) }

    /**
     * Both the profile data and the saved flag pass through to every reporter.
     */
    override fun trackEventFavoriteFlowCompleted(data: UserProfileMetricsData, userSelectedSaved: Boolean) = reporters.forEach { it.trackEventFavoriteFlowCompleted(data, userSelectedSaved) }

    override fun trackEventFavoritesError(data: OnboardFavoritesErrorMetricsData) = reporters.forEach { it.trackEventFavoritesError(data) }

    /**
     * Added favorites reach all three reporter classes, and each sends the items differently:
     * Adobe sends a count, Localytics a name list, and Segment both.
     */
    override fun trackEventAddedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) = reporters.forEach { it.trackEventAddedFavorites(data, favoritesData) }

    /**
     * Removed favorites reach only Adobe and Segment; Localytics has no override.
     */
    override fun trackEventRemovedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) = reporters.forEach { it.trackEventRemovedFavorites(data, favoritesData) }
}
