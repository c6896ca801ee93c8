/*
 * Dagger factory that builds SignInFragment through its constructor: get() resolves the sign-in
 * view model, the metrics event and the Google sign-in interactor, and newInstance() passes them
 * to the fragment.
 */
package com.privoza.delta.auth;

import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SignInFragment through its constructor; each get() makes a new fragment (the component
 * memoizes it).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInFragment_Factory implements Factory<SignInFragment> {
  // The view model comes from its own provider, so whether the fragment shares it with other
  // screens depends on that provider's binding.
  private final Provider<SignInViewModel> signInViewModelProvider;

  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  private final Provider<GoogleSignInInteractor> googleSignInInteractorProvider;

  // Stores the providers only; nothing is resolved until get().
  public SignInFragment_Factory(Provider<SignInViewModel> signInViewModelProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    this.signInViewModelProvider = signInViewModelProvider;
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
    this.googleSignInInteractorProvider = googleSignInInteractorProvider;
  }

  @Override
  public SignInFragment get() {
    // This factory keeps no instance, so each call resolves the three providers again and returns
    // a fragment not yet attached.
    return newInstance(signInViewModelProvider.get(), userProfileMetricsEventProvider.get(), googleSignInInteractorProvider.get());
  }

  public static SignInFragment_Factory create(Provider<SignInViewModel> signInViewModelProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider,
      Provider<GoogleSignInInteractor> googleSignInInteractorProvider) {
    return new SignInFragment_Factory(signInViewModelProvider, userProfileMetricsEventProvider, googleSignInInteractorProvider);
  }

  // All three dependencies reach the fragment as constructor arguments, in the order the
  // SignInFragment constructor declares them.
  public static SignInFragment newInstance(SignInViewModel signInViewModel,
      UserProfileMetricsEvent userProfileMetricsEvent, GoogleSignInInteractor googleSignInInteractor) {
    return new SignInFragment(signInViewModel, userProfileMetricsEvent, googleSignInInteractor);
  }
}
