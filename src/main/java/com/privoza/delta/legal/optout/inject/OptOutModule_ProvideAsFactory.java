/*
 * Turns the opt-out view delegate into a lifecycle observer for the opt-out fragment's
 * @ForFragment set. get() resolves a delegate and passes it through OptOutModule.provideAs, which
 * wraps it with enforceWhileStarted.
 */
package com.privoza.delta.legal.optout.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.legal.optout.OptOutViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OptOutModule.provideAs directly. The delegate is requested on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptOutModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  // This is read once per get(); whether the same delegate comes back each time depends on the
  // provider handed in.
  private final Provider<OptOutViewDelegate> delegateProvider;

  public OptOutModule_ProvideAsFactory(
      Provider<OptOutViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static OptOutModule_ProvideAsFactory create(
      Provider<OptOutViewDelegate> delegateProvider) {
    return new OptOutModule_ProvideAsFactory(delegateProvider);
  }

  // Lets a caller that already holds a delegate get its observer without a provider.
  public static LifecycleObserver provideAs(OptOutViewDelegate delegate) {
    // A null return throws NullPointerException, so this binding never hands out null.
    return Preconditions.checkNotNullFromProvides(OptOutModule.provideAs(delegate));
  }
}
