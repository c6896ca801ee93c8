package com.privoza.delta.auth.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.auth.SignUpFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * Puts the screen in the host's fragment map under its qualified name, so the host's fragment
 * factory can build it with its dependencies.
 */
@Module(subcomponents = [SignUpFragmentComponent::class])
abstract class SignUpFragmentBuilderModule {
    companion object {
        @Provides
        @IntoMap
        @StringKey(SignUpFragment.QUALIFIED_NAME)
        fun bindAs(builder: SignUpFragmentComponent.Builder): Fragment = builder.build().getFragment()
    }
}
