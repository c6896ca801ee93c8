package com.privoza.delta.inject

import com.privoza.delta.onboarding.redesign.DefaultOnboardingRepository
import com.privoza.delta.onboarding.redesign.OnboardingRepository
import dagger.Binds
import dagger.Module

/** What onboarding shows and whether it has been seen. */
@Module
abstract class OnboardingModule {
    @Binds
    abstract fun bindOnboardingRepository(repository: DefaultOnboardingRepository): OnboardingRepository
}
