package com.privoza.delta.fragment.viewmodel

import com.privoza.delta.facebook.FacebookLoginApiErrorListener
import com.privoza.delta.facebook.FacebookManagerListener
import com.privoza.delta.fragment.EmailSignInFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The email sign-in screen's graph: built with the screen's Facebook listeners, so its
 * Facebook manager reports to that screen.
 */
@Subcomponent(modules = [EmailSignInModule::class])
interface EmailSignInComponent {

    fun inject(emailSignInFragment: EmailSignInFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun facebookManagerListener(callback: FacebookManagerListener): Builder

        @BindsInstance
        fun facebookLoginApiErrorListener(apiErrorListener: FacebookLoginApiErrorListener): Builder

        fun build(): EmailSignInComponent
    }
}
