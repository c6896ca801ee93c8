package com.privoza.delta.home.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * One home tab's graph: what HomeCategoryFragment gets injected and the observers it adds to its
 * lifecycle (autoplay, series favorites, talk-back state, error retry view, error metrics).
 */
@FragmentScope
@Subcomponent(modules = [HomeCategoryFragmentModule::class, ErrorRetryModule::class])
interface HomeCategoryFragmentComponent {

    fun inject(homeCategoryFragment: HomeCategoryFragment)

    @get:ForFragment
    val lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(errorRetryModule: ErrorRetryModule, @BindsInstance fragment: HomeCategoryFragment): HomeCategoryFragmentComponent
    }
}
