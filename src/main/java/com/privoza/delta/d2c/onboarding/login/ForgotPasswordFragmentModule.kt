package com.privoza.delta.d2c.onboarding.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.policies.enforceWhileStarted
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
abstract class ForgotPasswordFragmentModule {

    @Binds
    abstract fun ForgotPasswordFragment.bindFragment(): Fragment

    /** The delegate also observes the fragment itself, to hide the keyboard when it goes. */
    @Binds
    @IntoSet
    @ForFragment
    abstract fun ForgotPasswordViewDelegate.bindAsObserver(): LifecycleObserver

    companion object {
        /** The form is bound while the fragment is started (its view exists then). */
        @Provides
        @IntoSet
        @ForFragment
        @JvmStatic
        fun ForgotPasswordViewDelegate.provideAs(): LifecycleObserver = enforceWhileStarted(this)

        /** The fragment's own LoginViewModel, kept across configuration changes. */
        @Provides
        @JvmStatic
        fun providesLoginViewModel(fragment: Fragment, factory: LoginViewModel.Factory): LoginViewModel =
            ViewModelProvider(fragment, factory).get(LoginViewModel::class.java)
    }
}
