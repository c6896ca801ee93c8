/*
 * Declares the object graph behind the profile sign-in and sign-up activity. It draws bindings
 * from the application component and a Google sign-in activity component, adds the activity
 * itself, and exposes the fragment factory, the fragment component builders and the two view
 * models. A caller must pass all three inputs to the Builder before build(); if one is missing,
 * build() fails instead of returning a component.
 */
package com.privoza.delta.myaccount

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpViewModel
import com.privoza.delta.auth.inject.GoogleSignUpFragmentBuilderModule
import com.privoza.delta.auth.inject.GoogleSignUpFragmentComponent
import com.privoza.delta.auth.inject.SignInFragmentBuilderModule
import com.privoza.delta.auth.inject.SignInFragmentComponent
import com.privoza.delta.auth.inject.SignInSignUpModule
import com.privoza.delta.auth.inject.SignUpFragmentBuilderModule
import com.privoza.delta.auth.inject.SignUpFragmentComponent
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentBuilderModule
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragmentComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The profile sign-in and sign-up screens' graph: the sign-in, sign-up, profile and Google screens,
 * sharing the activity's sign-in and sign-up view models; the fragment factory builds any of them
 * by class name.
 */
@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class, GoogleSignInActivityComponent::class],
    modules = [
        SignInSignUpModule::class,
        SignInFragmentBuilderModule::class,
        SignUpFragmentBuilderModule::class,
        OnboardingProfileFragmentBuilderModule::class,
        GoogleSignUpFragmentBuilderModule::class
    ]
)
interface ProfileSignInSignUpActivityComponent {
    fun getFragmentFactory(): FragmentFactory
    /**
     * These return builders, not fragments: the caller chains build() and then asks the built
     * component for its fragment, as the activity does for the profile and sign-up screens.
     */
    fun getSignInFragmentComponentBuilder(): SignInFragmentComponent.Builder
    fun getSignUpFragmentComponentBuilder(): SignUpFragmentComponent.Builder
    fun getOnboardingProfileFragmentBuilder(): OnboardingProfileFragmentComponent.Builder
    fun getGoogleSignUpFragmentBuilder(): GoogleSignUpFragmentComponent.Builder
    fun getSignInViewModel(): SignInViewModel
    fun getSignUpViewModel(): SignUpViewModel

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun googleSignInActivityComponent(googleSignInActivityComponent: GoogleSignInActivityComponent): Builder
        /**
         * Binds the given activity as AppCompatActivity, so graph members that need it receive
         * this exact instance rather than one made by the graph.
         */
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder
        fun build(): ProfileSignInSignUpActivityComponent
    }
}
