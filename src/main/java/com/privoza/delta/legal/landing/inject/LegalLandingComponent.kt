package com.privoza.delta.legal.landing.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.legal.landing.LegalLandingFragment
import dagger.Subcomponent

/** The legal landing page's graph; every build makes a new fragment with its own view model. */
@Subcomponent(modules = [LegalLandingModule::class])
@FragmentScope
interface LegalLandingComponent {
    val fragment: LegalLandingFragment

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): LegalLandingComponent
    }
}
