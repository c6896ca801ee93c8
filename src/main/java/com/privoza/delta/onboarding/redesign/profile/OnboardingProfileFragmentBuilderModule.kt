package com.privoza.delta.onboarding.redesign.profile

import androidx.fragment.app.Fragment
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * Puts the screen in the host's fragment map under its qualified name, so the host's fragment
 * factory can build it with its dependencies.
 */
@Module(subcomponents = [OnboardingProfileFragmentComponent::class])
abstract class OnboardingProfileFragmentBuilderModule {
    companion object {
        @Provides
        @IntoMap
        @StringKey(OnboardingProfileFragment.QUALIFIED_NAME)
        fun bindAs(builder: OnboardingProfileFragmentComponent.Builder): Fragment = builder.build().getFragment()
    }
}
