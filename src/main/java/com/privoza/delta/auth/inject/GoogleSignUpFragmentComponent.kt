package com.privoza.delta.auth.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.auth.GoogleSignUpFragment
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

/**
 * The Google account screen's graph: one [GoogleSignUpFragment] with the view delegate that does
 * its work (the same one [getLifecycleObservers] returns).
 */
@FragmentScope
@Subcomponent(modules = [GoogleSignUpFragmentModule::class])
interface GoogleSignUpFragmentComponent {
    fun getFragment(): GoogleSignUpFragment

    @ForFragment
    fun getLifecycleObservers(): Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): GoogleSignUpFragmentComponent
    }
}
