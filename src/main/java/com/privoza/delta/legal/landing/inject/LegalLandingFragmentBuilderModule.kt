package com.privoza.delta.legal.landing.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.legal.landing.LegalLandingFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
abstract class LegalLandingFragmentBuilderModule {
    companion object {
        /** Keyed by the fragment's qualified name; each call builds a new component and fragment. */
        @Provides
        @IntoMap
        @StringKey(LegalLandingFragment.QUALIFIED_NAME)
        fun LegalLandingComponent.Builder.bindAs(): Fragment = build().fragment
    }
}
