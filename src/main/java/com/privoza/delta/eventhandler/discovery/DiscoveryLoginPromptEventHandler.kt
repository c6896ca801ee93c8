/*
 * Both events are built by one private helper, so the code and activation method match between the
 * prompt and the sign-in.
 */
package com.privoza.delta.eventhandler.discovery

import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

/** Reports the second-screen sign-in prompt: shown, and the code redeemed with the signed-in profile. */
class DiscoveryLoginPromptEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onPromptShown(regCode: String) {
        // No provider id is known yet, so the helper's null default is used.
        userProfileMetricsFacade.trackEventProfilePrompt(metricsData(regCode))
    }

    fun onProfileSignedIn(regCode: String, mvpdId: String) {
        // The same sign-in completed event that the confirmation prompt sends for an existing
        // profile, but here with the provider id added.
        userProfileMetricsFacade.trackEventProfileSignInCompleted(metricsData(regCode, mvpdId))
    }

    /**
     * mvpdId defaults to null; only onProfileSignedIn passes a value.
     */
    private fun metricsData(regCode: String, mvpdId: String? = null) = UserProfileMetricsData(
        activationCode = regCode,
        profileActivationMethod = ProfileActivationMethod.MOBILE_APP,
        mvpdId = mvpdId
    )
}
