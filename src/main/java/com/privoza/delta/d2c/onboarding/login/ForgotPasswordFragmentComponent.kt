/*
 * Declares the Dagger subcomponent for one forgot-password fragment. Its builder takes no
 * arguments, and build() exposes the FragmentScope fragment together with the ForFragment set of
 * lifecycle observers that the fragment adds.
 */
package com.privoza.delta.d2c.onboarding.login

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

/** The forgot-password fragment's graph: the fragment and the observers it adds. */
@FragmentScope
@Subcomponent(modules = [ForgotPasswordFragmentModule::class])
interface ForgotPasswordFragmentComponent {
    val fragment: ForgotPasswordFragment

    @get:ForFragment
    val lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): ForgotPasswordFragmentComponent
    }
}
