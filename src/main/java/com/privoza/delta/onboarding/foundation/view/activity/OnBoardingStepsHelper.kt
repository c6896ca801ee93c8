/*
 * Turns an ordered list of configured onboarding screens into the fragments that make up the flow.
 * Each model's name is resolved to a screen type and then to a fragment. A model is kept only when
 * it is flagged for display and its type maps to a fragment, and the input order is preserved.
 */
package com.privoza.delta.onboarding.foundation.view.activity

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.privoza.delta.configuration.models.OnboardingScreenModel
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment
import com.privoza.delta.onboarding.profile.OnboardProfileFragment

@StabilityInferred(parameters = 0)
class OnBoardingStepsHelper {
    fun getOnboardingSteps(onboardingScreenModels: List<OnboardingScreenModel>): List<Fragment> {
        val onboardingSteps = mutableListOf<Fragment>()
        println("onboardingScreenModels size ${onboardingScreenModels.size}")
        onboardingScreenModels.forEach { onboardingScreenModel ->
            val fragment = getFragmentForOnboardingScreen(onboardingScreenModel)
            println("fragment is null ${fragment == null}")
            if (onboardingScreenModel.shouldDisplay && fragment != null) {
                onboardingSteps.add(fragment)
            }
        }

        return onboardingSteps
    }

    @VisibleForTesting
    fun getFragmentForOnboardingScreen(screen: OnboardingScreenModel): Fragment? {
        // Example: a name resolving to FAVORITES yields a new OnboardFavsFragment, while any
        // result other than the three types below yields null and that screen is left out.
        return when(OnboardingScreenModel.OnboardingScreenType.from(screen.name)) {
            // The profile step gets false here, whereas the standalone activity passes true.
            OnboardingScreenModel.OnboardingScreenType.PROFILE -> OnboardProfileFragment.getInstance(false)
            OnboardingScreenModel.OnboardingScreenType.FAVORITES -> OnboardFavsFragment.getNewInstance()
            OnboardingScreenModel.OnboardingScreenType.REMINDERS -> OnboardNotifFragment.getInstance()
            else -> null
        }
    }
}
