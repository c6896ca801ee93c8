package com.privoza.delta.epg.inject.upcoming

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramDialogFragment
import dagger.BindsInstance
import dagger.Subcomponent

/** The graph of one upcoming programme sheet: the observer that fills it while it is started. */
@Subcomponent(modules = [EpgUpcomingProgramDialogFragmentModule::class])
interface EpgUpcomingProgramDialogFragmentComponent {
    fun inject(fragment: EpgUpcomingProgramDialogFragment)

    fun getLifecycleObservers(): Set<LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: EpgUpcomingProgramDialogFragment): EpgUpcomingProgramDialogFragmentComponent
    }
}
