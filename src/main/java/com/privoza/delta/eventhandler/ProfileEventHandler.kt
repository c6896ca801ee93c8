/*
 * Turns profile sign-in, sign-up and forgot-password steps into analytics reports, and most
 * methods send each report to two places. The first is the injected UserProfileMetricsEvent, which
 * receives a UserProfileMetricsData or ProfileErrorAnalyticsData built from the arguments. The
 * second is the static AnalyticsHelper, which receives the source string and a few extra values.
 * Most methods first resolve the caller's source string with PageSource.getPageSource. The class
 * holds no state beyond the injected reporter, so its methods can be called in any order.
 */
package com.privoza.delta.eventhandler

import android.app.Application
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

import javax.inject.Inject

import kotlin.jvm.JvmOverloads

/**
 * The injected reporter is the only field, and every method that builds a data object hands that
 * object to it.
 */
class ProfileEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {

    @JvmOverloads
    fun onProfileSignInStarted(
        source: String?,
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        val pageSource = PageSource.getPageSource(source)
        val data = UserProfileMetricsData(
            source = pageSource,
            activationCode = activationCode,
            profileActivationMethod = profileActivationMethod
        )
        // The reporter gets the resolved PageSource, while AnalyticsHelper on the next line still
        // receives the raw, possibly null source string.
        userProfileMetricsFacade.trackEventProfileSignInStarted(data)
        AnalyticsHelper.trackUserSignInStarted(source)
    }

    /**
     * The password step, and the email step below it, are sent only to AnalyticsHelper: no data
     * object is built and the injected reporter is not called.
     */
    fun onProfileSignInPassword(source: String?) {
        AnalyticsHelper.trackUserSignInPassword(source)
    }

    fun onProfileSignInEmail(source: String?) {
        AnalyticsHelper.trackUserSignInEmail(source)
    }

    @Deprecated("Use UserProfileMetricsFacade instead")
    fun onProfileSignedIn(
        application: Application?,
        sourceScreen: String?,
        profileType: String? = "general",
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        // Unlike most methods here, this one calls the helper before the reporter. A null
        // application reaches the helper as a null context through the safe call.
        AnalyticsHelper.trackUserSignInSuccessfully(application?.applicationContext, sourceScreen, profileType)

        val pageSource = PageSource.getPageSource(sourceScreen)
        // profileType is a nullable string that defaults to "general". It is turned into a
        // ProfileType for the reporter, while the helper above got the string itself.
        val type = ProfileType.getProfileType(profileType)
        val data = UserProfileMetricsData(
            source = pageSource,
            profileType = type,
            activationCode = activationCode,
            profileActivationMethod = profileActivationMethod
        )
        userProfileMetricsFacade.trackEventProfileSignInCompleted(data)
    }

    @Deprecated("Use UserProfileMetricsFacade instead")
    fun onProfileSignUpCompleted(
        application: Application?,
        sourceScreen: String?,
        profileType: ProfileType = ProfileType.GENERAL,
        activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN,
        activationCode: String = ""
    ) {
        val data = UserProfileMetricsData(
            source = PageSource.getPageSource(sourceScreen),
            profileType = profileType,
            activationCode = activationCode,
            profileActivationMethod = activationMethod
        )
        userProfileMetricsFacade.trackEventProfileSignUpCompleted(data)

        AnalyticsHelper.trackUserSignUpSuccessfully(
            application?.applicationContext,
            sourceScreen,
            "general",
            true
        )
    }

    @JvmOverloads
    fun onProfileSignUpStarted(
        context: Context,
        sourceScreen: String?,
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        val data = UserProfileMetricsData(
            source = PageSource.getPageSource(sourceScreen),
            activationCode = activationCode,
            profileActivationMethod = profileActivationMethod
        )
        userProfileMetricsFacade.trackEventProfileSignUpStarted(data)
        AnalyticsHelper.trackUserSignUpStarted(context, sourceScreen)
    }

    /**
     * Tracks the error that occurred during login
     *
     * @param source   - source(page) of the error
     * @param errorMessage - detail message for error
     */
    fun onProfileSignInError(
        source: String?,
        errorType: ErrorType,
        errorMessage: String?,
        activationCode: String = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        // This method has no @JvmOverloads, so Java callers must pass all five arguments, while
        // Kotlin callers may leave out the last two.
        val pageSource = PageSource.getPageSource(source)
        val errorData = ErrorAnalyticsData(errorType.errorType, errorMessage)
        val data = ProfileErrorAnalyticsData(
            source = pageSource,
            error = errorData,
            activationCode = activationCode,
            profileActivationMethod = profileActivationMethod
        )
        userProfileMetricsFacade.trackEventProfileSignInError(data)
        // The helper gets the sourceName of the same resolved PageSource that the reporter
        // received, not the raw source string.
        AnalyticsHelper.trackUserSignInError(data.source.sourceName)
    }

    /**
     * activationMethod and activationCode have defaults but come before the required errorType and
     * errorMessage. Kotlin callers who want those defaults must therefore pass errorType and
     * errorMessage by name.
     */
    fun onProfileSignUpError(
        source: String?,
        activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN,
        activationCode: String = "",
        errorType: ErrorType,
        errorMessage: String
    ) {
        trackProfileSignUpError(source, activationMethod, activationCode, errorType, errorMessage)
    }

    private fun trackProfileSignUpError(
        source: String?,
        activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN,
        activationCode: String = "",
        errorType: ErrorType,
        errorMessage: String
    ) {
        val data = ProfileErrorAnalyticsData(
            source = PageSource.getPageSource(source),
            profileActivationMethod = activationMethod,
            activationCode = activationCode,
            error = ErrorAnalyticsData(errorType.errorType, errorMessage)
        )
        userProfileMetricsFacade.trackEventProfileSignUpError(data)
        // Here the helper gets the raw source string, unlike the sign-in error path, which passes
        // the resolved sourceName.
        AnalyticsHelper.trackUserSignUpError(source)
    }

    fun onProfileSignInForgotPassword(
        source: String?,
        activationCode: String = "",
        activationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) {
        val pageSource = PageSource.getPageSource(source)
        val data = UserProfileMetricsData(
            source = pageSource,
            activationCode = activationCode,
            profileActivationMethod = activationMethod
        )
        userProfileMetricsFacade.trackEventProfileSignInForgotPassword(data)
        // The reporter is called first and then the helper with the raw source; the activation
        // code and method go only to the reporter.
        AnalyticsHelper.trackUserSignInForgotPw(source)
    }
}
