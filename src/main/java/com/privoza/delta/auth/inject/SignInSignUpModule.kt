package com.privoza.delta.auth.inject

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpViewModel
import dagger.Module
import dagger.Provides

/**
 * The sign-in and sign-up view models of a host activity: kept in the activity's store, so its
 * sign-in, sign-up and Google screens share them with the activity, which follows their results.
 */
@Module
abstract class SignInSignUpModule {
    companion object {
        @Provides
        fun provideSignInViewModel(activity: AppCompatActivity, factory: SignInViewModel.Factory): SignInViewModel =
            ViewModelProvider(activity, factory)[SignInViewModel::class.java]

        @Provides
        fun provideSignUpViewModel(activity: AppCompatActivity, factory: SignUpViewModel.Factory): SignUpViewModel =
            ViewModelProvider(activity, factory)[SignUpViewModel::class.java]
    }
}
