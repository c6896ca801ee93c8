/*
 * Dagger subcomponent for one fragment showing the login prompt: the builder takes that fragment,
 * and it hands out the presenter and the @ForFragment observer set, filled by
 * DiscoveryLoginPromptModule with that presenter wrapped by enforceWhileStarted.
 */
package com.privoza.delta.discovery.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter
import dagger.BindsInstance
import dagger.Subcomponent

/** The second-screen login prompt's graph, built for the fragment that shows the prompt. */
@Subcomponent(modules = [DiscoveryLoginPromptModule::class])
@FragmentScope
interface DiscoveryLoginPromptComponent {
    val loginPromptPresenter: DiscoveryLoginPromptPresenter

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        // Required before build(); the presenter uses this fragment for its dialogs and toasts.
        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        fun build(): DiscoveryLoginPromptComponent
    }
}
