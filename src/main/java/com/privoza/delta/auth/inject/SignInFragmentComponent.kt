package com.privoza.delta.auth.inject

import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.auth.SignInFragment
import dagger.Subcomponent

/**
 * The sign-in screen's graph: one [SignInFragment] for the life of the component.
 */
@FragmentScope
@Subcomponent
interface SignInFragmentComponent {
    fun getFragment(): SignInFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): SignInFragmentComponent
    }
}
