package com.privoza.delta.epg.inject

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.epg.channels.EpgChannelsFragment
import dagger.BindsInstance
import dagger.Subcomponent

/** The graph of one channels guide fragment: the observers that fill it while it is started. */
@Subcomponent(modules = [EpgChannelsFragmentModule::class])
interface EpgChannelsFragmentComponent {
    fun inject(fragment: EpgChannelsFragment)

    fun getLifecycleObservers(): Set<LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance epgChannelsFragment: EpgChannelsFragment): EpgChannelsFragmentComponent
    }
}
