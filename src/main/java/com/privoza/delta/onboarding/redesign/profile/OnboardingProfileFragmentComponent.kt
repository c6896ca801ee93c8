package com.privoza.delta.onboarding.redesign.profile

import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment
import dagger.Subcomponent

/**
 * The onboarding profile step's graph: each [getFragment] builds a new [OnboardingProfileFragment].
 */
@Subcomponent
interface OnboardingProfileFragmentComponent {
    fun getFragment(): OnboardingProfileFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): OnboardingProfileFragmentComponent
    }
}
