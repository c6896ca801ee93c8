package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment
import dagger.Subcomponent

/**
 * The onboarding favourites step's graph: each [getFragment] builds a new, injected [OnboardingFavoritesFragment].
 */
@Subcomponent
interface OnboardingFavoritesFragmentComponent {
    fun getFragment(): OnboardingFavoritesFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): OnboardingFavoritesFragmentComponent
    }
}
