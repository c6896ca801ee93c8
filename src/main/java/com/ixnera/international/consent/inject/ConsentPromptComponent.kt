/*
 * Dagger subcomponent scoped to one fragment. It builds the consent prompt fragment with the
 * consent prompt module and exposes the ForFragment set of lifecycle observers that the fragment
 * attaches.
 */
package com.ixnera.international.consent.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.ixnera.international.consent.ConsentPromptFragment
import dagger.Subcomponent

@Subcomponent(modules = [ConsentPromptModule::class])
@FragmentScope
interface ConsentPromptComponent {
    val fragment: ConsentPromptFragment

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): ConsentPromptComponent
    }
}
