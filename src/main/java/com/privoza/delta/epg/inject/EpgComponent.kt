package com.privoza.delta.epg.inject

import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.videoplayer.inject.DeltaPlayerFragmentModule
import dagger.Subcomponent

/**
 * The live guide screen's graph: one [EpgFragment] with its player, guide view model and the
 * observers that run while it is shown. Every build makes a new fragment.
 */
@Subcomponent(modules = [EpgFragmentModule::class, DeltaPlayerFragmentModule::class, ErrorRetryModule::class])
@FragmentScope
interface EpgComponent {
    val fragment: EpgFragment

    @Subcomponent.Builder
    interface Builder {
        fun deltaPlayerModule(deltaPlayerFragmentModule: DeltaPlayerFragmentModule): Builder
        fun errorRetryModule(errorRetryModule: ErrorRetryModule): Builder
        fun build(): EpgComponent
    }
}

/**
 * Builds with the player in the guide's video frame and a retry view that stands in for the
 * guide's schedule while it can't be loaded.
 */
fun EpgComponent.Builder.buildWithDefaults(): EpgComponent =
    deltaPlayerModule(DeltaPlayerFragmentModule(R.id.video_frame_epg))
        .errorRetryModule(ErrorRetryModule(R.id.epg_schedule_frame))
        .build()
