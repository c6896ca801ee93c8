/*
 * Adds the consent prompt fragment to a Dagger map of fragments under its qualified-name key. It
 * calls build() on the subcomponent builder at each provision and includes the legal landing
 * builder module.
 */
package com.ixnera.international.consent.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.legal.landing.inject.LegalLandingFragmentBuilderModule
import com.ixnera.international.consent.ConsentPromptFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module(includes = [LegalLandingFragmentBuilderModule::class])
abstract class ConsentPromptFragmentBuilderModule {
    companion object {
        @Provides
        @IntoMap
        @StringKey(ConsentPromptFragment.QUALIFIED_NAME)
        fun ConsentPromptComponent.Builder.bindAs(): Fragment = build().fragment
    }
}
