package com.privoza.delta.watch.ui.app.mpf

import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent
import dagger.Subcomponent

/**
 * The watch screen's graph: one [MpfWatchFragment] with its view model, presenters and policies,
 * over the main screen's player graph. Every build makes a new fragment.
 */
@Subcomponent(modules = [MpfWatchModule::class])
@FragmentScope
interface MpfWatchComponent : VideoPlayerComponent {
    val fragment: MpfWatchFragment

    /** The observers that run the screen while the fragment's lifecycle moves. */
    @get:ForFragment
    val lifecycleObservers: Set<@JvmSuppressWildcards LifecycleObserver>

    @Subcomponent.Builder
    interface Builder {
        fun build(): MpfWatchComponent
    }
}
