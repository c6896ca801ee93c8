/*
 * Dagger subcomponent for one fragment showing the confirmation prompt: its builder takes that
 * fragment, and it hands out the prompt's view delegate and the @ForFragment observer set, whose
 * entry DiscoveryConfirmationPromptModule makes by wrapping that same delegate.
 */
package com.privoza.delta.discovery.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate
import dagger.BindsInstance
import dagger.Subcomponent

/** The second-screen confirmation prompt's graph, built for the fragment that shows the prompt. */
@Subcomponent(modules = [DiscoveryConfirmationPromptModule::class])
@FragmentScope
interface DiscoveryConfirmationPromptComponent {
    val discoveryConfirmationPromptViewDelegate: DiscoveryConfirmationPromptViewDelegate

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        // Required before build(); the delegate's Fragment dependency resolves to this instance.
        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        fun build(): DiscoveryConfirmationPromptComponent
    }
}
