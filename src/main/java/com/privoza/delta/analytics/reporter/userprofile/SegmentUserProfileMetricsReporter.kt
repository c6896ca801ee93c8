/*
 * Sends every profile event to Segment as a track event named after it. The properties come from
 * one of several builders: properties for general profile data, trackError for failed steps,
 * trackName for onboarding name steps and trackFavorites for favorites changes. Onboarding name
 * errors and favorites errors build their own property sets around the shared setError. Unlike the
 * Adobe and Localytics reporters, this class overrides every event the interface declares.
 */
package com.privoza.delta.analytics.reporter.userprofile

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.getPageErrorType
import com.privoza.delta.analytics.metrics.segment.getSegmentPageSource
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameErrorMetricsData
import com.privoza.delta.analytics.model.OnboardingNameMetricsData
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.segment.analytics.Properties

/** Every profile event, as a Segment track event named after it. */
class SegmentUserProfileMetricsReporter(private val segmentWrapper: SegmentWrapper) : UserProfileMetricsEvent {

    /**
     * The prompt, forgot-password, email and password steps, and the notification and favorites
     * flows all reuse track, so they carry the same seven properties as sign-in.
     */
    override fun trackEventProfilePrompt(data: UserProfileMetricsData) = track("Profile Prompt", data)

    override fun trackEventProfileSignInStarted(data: UserProfileMetricsData) = track("Profile Sign In Started", data)

    override fun trackEventProfileSignInCompleted(data: UserProfileMetricsData) = track("Profile Sign In Completed", data)

    /**
     * Sign-in, sign-up, email and password errors all go through trackError and differ only in the
     * event name.
     */
    override fun trackEventProfileSignInError(data: ProfileErrorAnalyticsData) = trackError("Profile Sign In Error", data)

    override fun trackEventProfileSignInForgotPassword(data: UserProfileMetricsData) = track("Profile Sign In Forgot Password", data)

    override fun trackEventProfileSignUpStarted(data: UserProfileMetricsData) = track("Profile Sign Up Started", data)

    override fun trackEventProfileSignUpCompleted(data: UserProfileMetricsData) = track("Profile Sign Up Completed", data)

    override fun trackEventProfileSignUpError(data: ProfileErrorAnalyticsData) = trackError("Profile Sign Up Error", data)

    override fun trackEventProfileSignUpEmailStarted(data: UserProfileMetricsData) = track("Profile Sign Up Email Started", data)

    override fun trackEventProfileSignUpEmailCompleted(data: UserProfileMetricsData) = track("Profile Sign Up Email Completed", data)

    override fun trackEventProfileSignUpEmailError(data: ProfileErrorAnalyticsData) = trackError("Profile Sign Up Email Error", data)

    override fun trackEventProfileSignUpPasswordStarted(data: UserProfileMetricsData) = track("Profile Sign Up Password Started", data)

    override fun trackEventProfileSignUpPasswordCompleted(data: UserProfileMetricsData) = track("Profile Sign Up Password Completed", data)

    override fun trackEventProfileSignUpPasswordError(data: ProfileErrorAnalyticsData) = trackError("Profile Sign Up Password Error", data)

    /**
     * Logout is sent with no properties at all.
     */
    override fun trackEventProfileLoggedOut() = segmentWrapper.doTrackEvent("Profile Logged Out")

    override fun trackEventOnboardingNameStarted(data: OnboardingNameMetricsData) = trackName("Onboarding Name Started", data)

    override fun trackEventOnboardingNameCompleted(data: OnboardingNameMetricsData) = trackName("Onboarding Name Completed", data)

    /**
     * Builds the same two properties as trackName and then appends the two error fields, so it
     * shares page_start_source and page_plan_id with the name steps.
     */
    override fun trackEventOnboardingNameError(data: OnboardingNameErrorMetricsData) {
        segmentWrapper.doTrackEvent("Onboarding Name Error", Properties().apply {
            setSegmentProperty("page_start_source", data.pageSource.getSegmentPageSource())
            setSegmentProperty("page_plan_id", data.planId, toLowerCase = false)
            setError(data.errorAnalyticsData)
        })
    }

    override fun trackEventNotifFlowStarted(data: UserProfileMetricsData) = track("Notifications Flow Started", data)

    override fun trackEventNotifFlowCompleted(data: UserProfileMetricsData) = track("Notifications Flow Completed", data)

    override fun trackEventFavoriteFlowStarted(data: UserProfileMetricsData) = track("Favorites Flow Started", data)

    /**
     * Starts from the general profile properties and adds whether the user chose to save
     * favorites.
     */
    override fun trackEventFavoriteFlowCompleted(data: UserProfileMetricsData, userSelectedSaved: Boolean) {
        segmentWrapper.doTrackEvent("Favorites Flow Completed", properties(data).apply {
            setSegmentProperty("page_favorites_saved", userSelectedSaved)
        })
    }

    /**
     * Carries only the start source and the two error fields.
     */
    override fun trackEventFavoritesError(data: OnboardFavoritesErrorMetricsData) {
        segmentWrapper.doTrackEvent("Favorites Error", Properties().apply {
            setSegmentProperty("page_start_source", data.source.getSegmentPageSource())
            setError(data.errorAnalyticsData)
        })
    }

    override fun trackEventAddedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) =
        trackFavorites("Favorites Added", data, favoritesData)

    override fun trackEventRemovedFavorites(data: UserProfileMetricsData, favoritesData: FavoritesData) =
        trackFavorites("Favorites Removed", data, favoritesData)

    /**
     * Every event built through track shares the properties builder below.
     */
    private fun track(event: String, data: UserProfileMetricsData) = segmentWrapper.doTrackEvent(event, properties(data))

    /**
     * Builds the seven shared profile keys. Activation code, resume video and MVPD id keep their
     * case through toLowerCase = false, while the rest use setSegmentProperty's default handling.
     * A missing plan selection gives a null plan name.
     */
    private fun properties(data: UserProfileMetricsData) = Properties().apply {
        setSegmentProperty("page_start_source", data.source.getSegmentPageSource())
        setSegmentProperty("page_profile_type", data.profileType)
        setSegmentProperty("page_activation_code", data.activationCode, toLowerCase = false)
        setSegmentProperty("page_profile_activation_method", data.profileActivationMethod)
        setSegmentProperty("page_plan_name", data.planSelectionAnalyticsData?.packageName)
        setSegmentProperty("page_video_to_resume", data.videoToResumeGuid, toLowerCase = false)
        setSegmentProperty("page_mvpd_id", data.mvpdId, toLowerCase = false)
    }

    /**
     * Error events reuse four of the profile keys, leaving out profile type, resume video and MVPD
     * id, and append the error fields through setError.
     */
    private fun trackError(event: String, data: ProfileErrorAnalyticsData) {
        segmentWrapper.doTrackEvent(event, Properties().apply {
            setSegmentProperty("page_start_source", data.source.getSegmentPageSource())
            setSegmentProperty("page_activation_code", data.activationCode, toLowerCase = false)
            setSegmentProperty("page_profile_activation_method", data.profileActivationMethod)
            setSegmentProperty("page_plan_name", data.planSelectionAnalyticsData?.packageName)
            setError(data.errorAnalyticsData)
        })
    }

    /**
     * Onboarding name steps report only the page source and the plan id, and the plan id keeps its
     * case.
     */
    private fun trackName(event: String, data: OnboardingNameMetricsData) {
        segmentWrapper.doTrackEvent(event, Properties().apply {
            setSegmentProperty("page_start_source", data.pageSource.getSegmentPageSource())
            setSegmentProperty("page_plan_id", data.planId, toLowerCase = false)
        })
    }

    /**
     * Favorites events add three keys to the profile properties. The count includes unnamed items
     * while the name list skips them, so items "A", unnamed and "B" give "A,B" with a count of 3.
     */
    private fun trackFavorites(event: String, data: UserProfileMetricsData, favoritesData: FavoritesData) {
        segmentWrapper.doTrackEvent(event, properties(data).apply {
            setSegmentProperty("page_favorite_type", favoritesData.type.typeName)
            setSegmentProperty("page_favorite_items", favoritesData.favoriteableItems.mapNotNull { it.name }.joinToString(","), toLowerCase = false)
            setSegmentProperty("page_favorite_count", favoritesData.favoriteableItems.size)
        })
    }

    /**
     * Every error builder shares this. With a null error, getErrorType receives null and decides
     * the type itself, and the description is passed as null.
     */
    private fun Properties.setError(error: ErrorAnalyticsData?) {
        setSegmentProperty("page_error_type", ErrorType.getErrorType(error?.errorType).getPageErrorType())
        setSegmentProperty("page_error_description", error?.errorDescription, toLowerCase = false)
    }
}
