/*
 * Declares a fragment-scoped Dagger subcomponent, configured by SignUpModule, that exposes the
 * sign-up fragment and its qualified set of lifecycle observers.
 */
package com.ixnera.international.signup.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.ixnera.international.signup.SignUpFragment
import dagger.Subcomponent

/**
 * Sign up fragment dagger component
 */
@FragmentScope
@Subcomponent(
    modules = [
        SignUpModule::class
    ]
)
interface SignUpFragmentComponent {
    fun getFragment(): SignUpFragment

    @ForFragment
    fun getLifecycleObservers(): Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): SignUpFragmentComponent
    }
}
