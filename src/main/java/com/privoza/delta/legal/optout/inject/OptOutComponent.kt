package com.privoza.delta.legal.optout.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import dagger.Subcomponent

/**
 * The opt-out page's graph: the legal landing page builds one each time it opens that page. The
 * application component's implementation returns the opt-out fragment itself.
 */
@Subcomponent(modules = [OptOutModule::class])
@FragmentScope
interface OptOutComponent {
    val fragment: Fragment

    @get:ForFragment
    val lifecycleObservers: Set<LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): OptOutComponent
    }
}
