/*
 * A Dagger factory for one LifecycleObserver binding: get() fetches a SignUpViewDelegate from its
 * provider and passes it through the static provideAs to SignUpModule.provideAs.
 */
package com.ixnera.international.signup.inject;

import androidx.lifecycle.LifecycleObserver;

import com.ixnera.international.signup.SignUpViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the sign-up view delegate through SignUpModule.provideAs. The delegate is requested on
 * every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<SignUpViewDelegate> delegateProvider;

  public SignUpModule_ProvideAsFactory(Provider<SignUpViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  // Only stores the provider, so no delegate is built until get() runs.
  public static SignUpModule_ProvideAsFactory create(
      Provider<SignUpViewDelegate> delegateProvider) {
    return new SignUpModule_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(SignUpViewDelegate delegate) {
    // checkNotNullFromProvides throws if SignUpModule.provideAs returns null, so a null observer
    // never reaches whoever asked for it.
    return Preconditions.checkNotNullFromProvides(SignUpModule.provideAs(delegate));
  }
}
