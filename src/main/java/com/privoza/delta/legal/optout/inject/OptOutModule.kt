package com.privoza.delta.legal.optout.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.legal.optout.OptOutFragment
import com.privoza.delta.legal.optout.OptOutViewDelegate
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class OptOutModule {

    /** Lets the view delegate's Fragment parameter receive this fragment. */
    @Binds
    abstract fun bindFragment(fragment: OptOutFragment): Fragment

    @Module
    companion object {
        /** The delegate fills the page while the fragment is started. */
        @Provides
        @JvmStatic
        @ForFragment
        @IntoSet
        fun OptOutViewDelegate.provideAs(): LifecycleObserver = enforceWhileStarted(this)
    }
}
