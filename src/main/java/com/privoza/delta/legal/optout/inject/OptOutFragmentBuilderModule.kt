package com.privoza.delta.legal.optout.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.legal.optout.OptOutFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class OptOutFragmentBuilderModule {
    companion object {
        /** Keyed by the fragment's qualified name; each call builds a new component and fragment. */
        @Provides
        @IntoMap
        @StringKey(OptOutFragment.QUALIFIED_NAME)
        fun OptOutComponent.Builder.bindAs(): Fragment = build().fragment
    }
}
