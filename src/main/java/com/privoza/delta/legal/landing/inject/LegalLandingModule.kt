package com.privoza.delta.legal.landing.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.legal.landing.LegalLandingFragment
import com.privoza.delta.legal.landing.LegalLandingViewDelegate
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class LegalLandingModule {

    /** Lets the view delegate's Fragment parameter receive this fragment. */
    @Binds
    abstract fun bindFragment(fragment: LegalLandingFragment): Fragment

    @Module
    companion object {
        /** The delegate fills the page while the fragment is started. */
        @Provides
        @JvmStatic
        @ForFragment
        @IntoSet
        fun LegalLandingViewDelegate.provideAs(): LifecycleObserver = enforceWhileStarted(this)
    }
}
