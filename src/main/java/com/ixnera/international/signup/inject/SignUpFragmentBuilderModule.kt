/*
 * Adds a map entry, keyed by the sign-up fragment's class name, whose value comes from building a
 * fresh SignUpFragmentComponent and taking its fragment.
 */
package com.ixnera.international.signup.inject

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * Sign up fragment dagger component injection factory
 */
@Module
abstract class SignUpFragmentBuilderModule {

    companion object {
        @Provides
        @IntoMap
        @StringKey("com.ixnera.international.signup.SignUpFragment")
        fun SignUpFragmentComponent.Builder.bindAs(): Fragment = build().getFragment()
    }
}
