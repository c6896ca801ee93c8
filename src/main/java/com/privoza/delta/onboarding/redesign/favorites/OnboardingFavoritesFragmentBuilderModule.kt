package com.privoza.delta.onboarding.redesign.favorites

import androidx.fragment.app.Fragment
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * Puts the screen in the host's fragment map under its qualified name, so the host's fragment
 * factory can build it with its dependencies.
 */
@Module(subcomponents = [OnboardingFavoritesFragmentComponent::class])
abstract class OnboardingFavoritesFragmentBuilderModule {
    companion object {
        @Provides
        @IntoMap
        @StringKey(OnboardingFavoritesFragment.QUALIFIED_NAME)
        fun bindAs(builder: OnboardingFavoritesFragmentComponent.Builder): Fragment = builder.build().getFragment()
    }
}
