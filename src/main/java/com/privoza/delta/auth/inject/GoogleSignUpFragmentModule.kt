/*
 * Dagger module for the Google sign-up fragment. It binds the fragment and its view tree node to
 * general types, adds the view delegate to the fragment's lifecycle-observer set, and supplies
 * named values read from the fragment's arguments.
 */
package com.privoza.delta.auth.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.auth.GoogleSignInAuthType
import com.privoza.delta.auth.GoogleSignUpFragment
import com.privoza.delta.auth.GoogleSignUpViewDelegate
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentNode
import com.privoza.delta.common.inject.ViewTreeNode
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Named
import kotlin.jvm.JvmStatic

@Module
abstract class GoogleSignUpFragmentModule {
    /**
     * Lets the providers below receive the GoogleSignUpFragment as a plain Fragment so they can
     * read its arguments.
     */
    @Binds
    abstract fun bindFragment(fragment: GoogleSignUpFragment): Fragment

    @Binds
    abstract fun bindViewTreeNode(fragmentNode: FragmentNode): ViewTreeNode

    @ForFragment
    @Binds
    @IntoSet
    abstract fun bindGoogleSignUpViewDelegate(delegate: GoogleSignUpViewDelegate): LifecycleObserver

    companion object {
        @Provides
        @JvmStatic
        @Named("ARG_GOOGLE_SIGN_IN_AUTH_TYPE")
        fun provideGoogleSignInAuthType(fragment: Fragment): GoogleSignInAuthType {
            // The arguments must hold this key with a GoogleSignInAuthType value; otherwise the
            // cast to a non-null type throws during injection.
            return fragment.arguments?.get("ARG_GOOGLE_SIGN_IN_AUTH_TYPE") as GoogleSignInAuthType
        }

        @Provides
        @JvmStatic
        @Named("SourceScreen")
        fun provideSourceScreen(fragment: Fragment): String {
            // Missing arguments or a missing key give an empty string instead of failing, as with
            // the activation code below.
            return fragment.arguments?.getString("SourceScreen") ?: ""
        }

        @Provides
        @JvmStatic
        @Named("ARG_ACTIVATION_CODE")
        fun provideActivationCode(fragment: Fragment): String {
            return fragment.arguments?.getString("ARG_ACTIVATION_CODE") ?: ""
        }
    }
}
