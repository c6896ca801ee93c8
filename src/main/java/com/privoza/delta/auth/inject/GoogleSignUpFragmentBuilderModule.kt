package com.privoza.delta.auth.inject

import androidx.fragment.app.Fragment
import com.privoza.delta.auth.GoogleSignUpFragment
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

/**
 * Puts the Google account screen in the host's fragment map under its qualified name.
 */
@Module(subcomponents = [GoogleSignUpFragmentComponent::class])
abstract class GoogleSignUpFragmentBuilderModule {
    companion object {
        @Provides
        @IntoMap
        @StringKey(GoogleSignUpFragment.QUALIFIED_NAME)
        fun bindAs(builder: GoogleSignUpFragmentComponent.Builder): Fragment = builder.build().getFragment()
    }
}
