package com.privoza.delta.home.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.home.foundation.view.fragment.HomeFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The home screen's graph: what HomeFragment gets injected and the observers it adds to its
 * lifecycle (review prompt, error retry view, error metrics).
 */
@FragmentScope
@Subcomponent(modules = [HomeFragmentModule::class, ErrorRetryModule::class])
interface HomeFragmentComponent {

    fun inject(homeFragment: HomeFragment)

    @ForFragment
    fun getLifecycleObservers(): Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(errorRetryModule: ErrorRetryModule, @BindsInstance fragment: HomeFragment): HomeFragmentComponent
    }
}
