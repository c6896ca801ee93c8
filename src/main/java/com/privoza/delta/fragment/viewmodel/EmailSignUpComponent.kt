package com.privoza.delta.fragment.viewmodel

import com.privoza.delta.facebook.FacebookLoginApiErrorListener
import com.privoza.delta.facebook.FacebookManagerListener
import com.privoza.delta.fragment.EmailSignUpFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The email sign-up screen's graph: built with the screen's Facebook listeners, so its
 * Facebook manager reports to that screen.
 */
@Subcomponent(modules = [EmailSignUpModule::class])
interface EmailSignUpComponent {

    fun inject(emailSignUpFragment: EmailSignUpFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun facebookManagerListener(callback: FacebookManagerListener): Builder

        @BindsInstance
        fun facebookLoginApiErrorListener(apiErrorListener: FacebookLoginApiErrorListener): Builder

        fun build(): EmailSignUpComponent
    }
}
