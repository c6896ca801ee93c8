/*
 * Reports the password step of sign-up and sign-in to the injected UserProfileMetricsEvent, and
 * for some outcomes also to the static AnalyticsHelper. Each method resolves the raw source string
 * to PageSource. When a PlanSelectionAnalyticsListener is given, the plan selection data it
 * returns is attached; with a null listener that data is null. Sign-up completion and sign-up
 * errors each fire two facade events from one data object: a password-step event and a general
 * sign-up event. No state is kept between calls.
 */
package com.privoza.delta.d2c.eventhandler

import android.content.Context

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileErrorAnalyticsData
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener

import javax.inject.Inject

class PasswordCreationScreenEventHandler @Inject constructor(private val userProfileMetricsFacade: UserProfileMetricsEvent) : BaseEventHandler() {

    /**
     * The profile type is fixed to GENERAL here instead of being taken from the caller.
     */
    fun trackProfileSignUpPasswordStarted(source: String?, planSelectionAnalytics: PlanSelectionAnalyticsListener?) {
        val userProfileMetricsData = UserProfileMetricsData(
                pageSource = PageSource.getPageSource(source),
                profileType = ProfileType.GENERAL,
                planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
        )
        userProfileMetricsFacade.trackEventProfileSignUpPasswordStarted(userProfileMetricsData)
    }

    /**
     * Sends the same facade sign-in error event as LoginScreenEventHandler, but with plan
     * selection data attached, and then makes the AnalyticsHelper sign-in error report.
     */
    fun trackProfileSignInError(source: String?, planSelectionAnalytics: PlanSelectionAnalyticsListener?, errorType: ErrorType, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
                pageSource = PageSource.getPageSource(source),
                planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData(),
                errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage))
        userProfileMetricsFacade.trackEventProfileSignInError(profileErrorAnalyticsData)
        AnalyticsHelper.trackUserSignInError(source)
    }

    fun trackProfileSignUpError(source: String?, planSelectionAnalytics: PlanSelectionAnalyticsListener?, errorType: ErrorType, errorMessage: String?) {
        val profileErrorAnalyticsData = ProfileErrorAnalyticsData(
                pageSource = PageSource.getPageSource(source),
                planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData(),
                errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, errorMessage))
        // The same data object is sent first as a password-step error and then as a general
        // sign-up error, after which AnalyticsHelper records the sign-up error from the raw
        // source.
        userProfileMetricsFacade.trackEventProfileSignUpPasswordError(profileErrorAnalyticsData)
        userProfileMetricsFacade.trackEventProfileSignUpError(profileErrorAnalyticsData)
        AnalyticsHelper.trackUserSignUpError(source)
    }

    fun trackProfileSignUpCompleted(source: String?, planSelectionAnalytics: PlanSelectionAnalyticsListener?) {
        val userProfileMetricsData = UserProfileMetricsData(
                pageSource = PageSource.getPageSource(source),
                profileType = ProfileType.GENERAL,
                planSelectionAnalyticsData = planSelectionAnalytics?.getPlanSelectionAnalyticsData()
        )
        // The password-step completion is sent before the overall sign-up completion, and both
        // carry the same data object.
        userProfileMetricsFacade.trackEventProfileSignUpPasswordCompleted(userProfileMetricsData)
        userProfileMetricsFacade.trackEventProfileSignUpCompleted(userProfileMetricsData)
    }

    /**
     * Behaves like LoginScreenEventHandler.onProfileSignedIn and has the same defaults: "general",
     * an empty activation code and UNKNOWN.
     */
    fun onProfileSignedIn(context: Context?, sourceScreen: String?, profileType: String? = "general", activationCode: String = "", profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN) {
        AnalyticsHelper.trackUserSignInSuccessfully(context, sourceScreen, profileType)
        val pageSource = PageSource.getPageSource(sourceScreen)
        val type = ProfileType.getProfileType(profileType)
        val userProfileMetricsData = UserProfileMetricsData(pageSource = pageSource, profileType = type, activationCode = activationCode, profileActivationMethod = profileActivationMethod)
        userProfileMetricsFacade.trackEventProfileSignInCompleted(userProfileMetricsData)

    }

    /**
     * Only the page source is set; every other UserProfileMetricsData field keeps its constructor
     * default.
     */
    fun trackForgotPassword(source: String?) {
        val userProfileMetricsData = UserProfileMetricsData(pageSource = PageSource.getPageSource(source))
        userProfileMetricsFacade.trackEventProfileSignInForgotPassword(userProfileMetricsData)
    }

}
