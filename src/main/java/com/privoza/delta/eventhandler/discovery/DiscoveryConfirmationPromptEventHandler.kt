/*
 * Picks one of two profile events on UserProfileMetricsEvent; both carry the same activation data.
 */
package com.privoza.delta.eventhandler.discovery

import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import javax.inject.Inject

/** Reports the confirmation that the other screen was signed in, with a new profile or an existing one. */
class DiscoveryConfirmationPromptEventHandler @Inject constructor(
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    fun onConfirmationShown(regCode: String, profileCreated: Boolean) {
        // Built once for both branches: the registration code becomes the activation code, and the
        // method is always MOBILE_APP.
        val data = UserProfileMetricsData(activationCode = regCode, profileActivationMethod = ProfileActivationMethod.MOBILE_APP)
        // Only the event differs: true reports sign-up completed, false reports sign-in completed
        // with the same data.
        if (profileCreated) {
            userProfileMetricsFacade.trackEventProfileSignUpCompleted(data)
        } else {
            userProfileMetricsFacade.trackEventProfileSignInCompleted(data)
        }
    }
}
