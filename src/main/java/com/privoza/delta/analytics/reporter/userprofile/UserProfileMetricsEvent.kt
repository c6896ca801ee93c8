/*
 * Declares every profile analytics event with an empty default body, so a reporter overrides only
 * the events it sends and the rest do nothing when called. This lets the facade call every method
 * on every reporter.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData

/**
 * The profile's analytics: signing in and up, onboarding, favorites. Reporters override the events
 * they report.
 */
interface UserProfileMetricsEvent {
    fun trackEventProfilePrompt(data: UserProfileMetricsData) {}

    fun trackEventProfileSignInStarted(data: UserProfileMetricsData) {}

    fun trackEventProfileSignInCompleted(data: UserProfileMetricsData) {}

    /**
     * Sign-in and sign-up error steps take ProfileErrorAnalyticsData instead of the general
     * profile data.
     */
    fun trackEventProfileSignInError(data: ProfileErrorAnalyticsData) {}

    fun trackEventProfileSignInForgotPassword(data: UserProfileMetricsData) {}

    fun trackEventProfileSignUpStarted(data: UserProfileMetricsData) {}

    fun trackEventProfileSignUpCompleted(data: UserProfileMetricsData) {}

    fun trackEventProfileSignUpError(data: ProfileErrorAnalyticsData) {}

    fun trackEventProfileSignUpEmailStarted(data: UserProfileMetricsData) {}

    fun trackEventProfileSignUpEmailCompleted(data: UserProfileMetricsData) {}

    fun trackEventProfileSignUpEmailError(data: ProfileErrorAnalyticsData) {}

    fun trackEventProfileSignUpPasswordStarted(data: UserProfileMetricsData) {}

    fun trackEventProfileSignUpPasswordCompleted(data: UserProfileMetricsData) {}

    fun trackEventProfileSignUpPasswordError(data: ProfileErrorAnalyticsData) {}

    /**
     * Logout is the only event that takes no argument.
     */
    fun trackEventProfileLoggedOut() {}

    /**
     * The onboarding name steps use their own data types rather than the general profile data.
     */
    fun trackEventOnboardingNameStarted(data: OnboardingNameMetricsData) {}

    fun trackEventOnboardingNameCompleted(data: OnboardingNameMetricsData) {}

    fun trackEventOnboardingNameError(data: OnboardingNameErrorMetricsData) {}

    fun trackEventNotifFlowStarted(data: UserProfileMetricsData) {}

    fun trackEventNotifFlowCompleted(data: UserProfileMetricsData) {}

    fun trackEventFavoriteFlowStarted(data: UserProfileMetricsData) {}

    /**
     * Completing the favorites flow also reports whether the user chose to save.
     */
    fun trackEventFavoriteFlowCompleted(data: UserProfileMetricsData, userSelectedSaved: Boolean) {}

    /**
     * Favorites errors take their own error data type.
     */
    fun trackEventFavoritesError(data: OnboardFavoritesErrorMetricsData) {}

    /**
     * Added and removed favorites take both the profile data and the favorites that changed.
     */
    fun trackEventAddedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) {}

    fun trackEventRemovedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) {}
}
