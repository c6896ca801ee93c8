/*
 * Supplies one element of the ForFragment LifecycleObserver set: the forgot-password view delegate
 * wrapped by enforceWhileStarted, through ForgotPasswordFragmentModule.provideAs. Each get() asks
 * the delegate provider again and runs the module method again. checkNotNullFromProvides throws if
 * the module returns null.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordFragmentModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<ForgotPasswordViewDelegate> delegateProvider;

  public ForgotPasswordFragmentModule_ProvideAsFactory(
      Provider<ForgotPasswordViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static ForgotPasswordFragmentModule_ProvideAsFactory create(
      Provider<ForgotPasswordViewDelegate> delegateProvider) {
    return new ForgotPasswordFragmentModule_ProvideAsFactory(delegateProvider);
  }

  // Callers that already hold a delegate use this static path, and no provider is consulted.
  public static LifecycleObserver provideAs(ForgotPasswordViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordFragmentModule.provideAs(delegate));
  }
}
