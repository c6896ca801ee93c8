package com.privoza.delta.home.previews

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The previews screen's graph, bound to one fragment and the configuration it shows: the
 * observer that presents the pages while the fragment is started.
 */
@Subcomponent(modules = [PreviewsModule::class])
interface PreviewsComponent {

    fun getLifecycleObservers(): Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        @BindsInstance
        fun configuration(configuration: PreviewsConfiguration): Builder

        fun build(): PreviewsComponent
    }
}
