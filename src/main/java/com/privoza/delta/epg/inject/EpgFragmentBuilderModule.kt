package com.privoza.delta.epg.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.epg.EpgFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class EpgFragmentBuilderModule {
    companion object {
        /** Keyed by the fragment's qualified name; each call builds a new component and fragment. */
        @Provides
        @IntoMap
        @StringKey(EpgFragment.QUALIFIED_NAME)
        fun EpgComponent.Builder.bindAs(): Fragment = buildWithDefaults().fragment
    }
}
