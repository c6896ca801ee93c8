package com.privoza.delta.epg.inject.upcoming

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramBottomSheetFragment
import dagger.BindsInstance
import dagger.Subcomponent

/** The graph of one upcoming programme sheet: the observer that fills it while it is started. */
@Subcomponent(modules = [EpgUpcomingProgramBottomSheetFragmentModule::class])
interface EpgUpcomingProgramBottomSheetFragmentComponent {
    fun inject(fragment: EpgUpcomingProgramBottomSheetFragment)

    fun getLifecycleObservers(): Set<LifecycleObserver>

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance fragment: EpgUpcomingProgramBottomSheetFragment): EpgUpcomingProgramBottomSheetFragmentComponent
    }
}
