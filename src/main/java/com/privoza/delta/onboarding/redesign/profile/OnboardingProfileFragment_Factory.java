/*
 * Builds OnboardingProfileFragment instances through constructor injection, with one Provider held
 * for each constructor argument. Dagger creates the factory once through create. Each get() then
 * resolves the four providers in declaration order and passes the results to newInstance, which
 * calls the constructor directly. Because newInstance is static and takes plain values, the
 * fragment can also be built from hand-made arguments without any providers.
 */
package com.privoza.delta.onboarding.redesign.profile;

import com.privoza.delta.auth.SignInViewModel;
import com.privoza.delta.auth.inject.SignInFragmentComponent;
import com.privoza.delta.auth.inject.SignUpFragmentComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnboardingProfileFragment_Factory implements Factory<OnboardingProfileFragment> {
  private final Provider<SignInViewModel> signInViewModelProvider;

  /**
   * The fragment receives component builders, not finished components, and this factory never
   * calls build on them.
   */
  private final Provider<SignInFragmentComponent.Builder> signInFragmentComponentBuilderProvider;

  private final Provider<SignUpFragmentComponent.Builder> signUpFragmentComponentBuilderProvider;

  private final Provider<GoogleSignInInteractor> googleSignInInteractorProvider;

  public OnboardingProfileFragment_Factory(
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignInFragmentComponent.Builder> signInFragmentComponentBuilderProvider,
      Provider<SignUpFragmentComponent.Builder> signUpFragmentComponentBuilderProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    this.signInViewModelProvider = signInViewModelProvider;
    this.signInFragmentComponentBuilderProvider = signInFragmentComponentBuilderProvider;
    this.signUpFragmentComponentBuilderProvider = signUpFragmentComponentBuilderProvider;
    this.googleSignInInteractorProvider = googleSignInInteractorProvider;
  }

  @Override
  public OnboardingProfileFragment get() {
    // Every provider is asked again on each get(), and each call constructs a new fragment.
    // Whether two fragments share a view model or interactor depends on the scope of those
    // bindings, not on this factory. Java evaluates the arguments left to right, which matches the
    // constructor order.
    return newInstance(signInViewModelProvider.get(), signInFragmentComponentBuilderProvider.get(), signUpFragmentComponentBuilderProvider.get(), googleSignInInteractorProvider.get());
  }

  public static OnboardingProfileFragment_Factory create(
      Provider<SignInViewModel> signInViewModelProvider,
      Provider<SignInFragmentComponent.Builder> signInFragmentComponentBuilderProvider,
      Provider<SignUpFragmentComponent.Builder> signUpFragmentComponentBuilderProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    return new OnboardingProfileFragment_Factory(signInViewModelProvider, signInFragmentComponentBuilderProvider, signUpFragmentComponentBuilderProvider, googleSignInInteractorProvider);
  }

  public static OnboardingProfileFragment newInstance(SignInViewModel signInViewModel,
      SignInFragmentComponent.Builder signInFragmentComponentBuilder,
      SignUpFragmentComponent.Builder signUpFragmentComponentBuilder,
      GoogleSignInInteractor googleSignInInteractor) {
    return new OnboardingProfileFragment(signInViewModel, signInFragmentComponentBuilder, signUpFragmentComponentBuilder, googleSignInInteractor);
  }
}
