package com.privoza.delta.about.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.about.AboutFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The about screen's graph: injects AboutFragment and hands it the observers (the about view
 * delegate) that it adds to its lifecycle.
 */
@Subcomponent
interface AboutComponent {

    fun inject(fragment: AboutFragment)

    val lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: AboutFragment): AboutComponent
    }
}
