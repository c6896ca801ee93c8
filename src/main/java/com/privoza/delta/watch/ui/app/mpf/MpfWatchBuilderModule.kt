package com.privoza.delta.watch.ui.app.mpf

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class MpfWatchBuilderModule {
    companion object {
        /** Keyed by the fragment's qualified name; each call builds a new component and fragment. */
        @Provides
        @IntoMap
        @StringKey(MpfWatchFragment.QUALIFIED_NAME)
        fun MpfWatchComponent.Builder.bindAs(): Fragment = build().fragment
    }
}
