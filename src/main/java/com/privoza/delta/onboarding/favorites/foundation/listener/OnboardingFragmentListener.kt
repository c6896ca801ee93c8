package com.privoza.delta.onboarding.favorites.foundation.listener

/**
 * The host of the onboarding screens: told when the user finishes or leaves a step.
 */
interface OnboardingFragmentListener {
    fun onOnboardCompletion()
}
