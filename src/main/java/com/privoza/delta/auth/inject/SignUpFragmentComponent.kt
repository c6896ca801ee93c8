package com.privoza.delta.auth.inject

import com.privoza.delta.auth.SignUpFragment
import dagger.Subcomponent

/**
 * The sign-up screen's graph: each [getFragment] builds a new [SignUpFragment].
 */
@Subcomponent
interface SignUpFragmentComponent {
    fun getFragment(): SignUpFragment

    @Subcomponent.Builder
    interface Builder {
        fun build(): SignUpFragmentComponent
    }
}
