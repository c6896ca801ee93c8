/*
 * Turns the legal landing view delegate into a lifecycle observer for the landing fragment's
 * @ForFragment set. get() resolves a delegate and passes it through LegalLandingModule.provideAs,
 * which wraps it with enforceWhileStarted.
 */
package com.privoza.delta.legal.landing.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.legal.landing.LegalLandingViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls LegalLandingModule.provideAs directly. The delegate is requested on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegalLandingModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  // This is read once per get(); whether the same delegate comes back each time depends on the
  // provider handed in.
  private final Provider<LegalLandingViewDelegate> delegateProvider;

  public LegalLandingModule_ProvideAsFactory(
      Provider<LegalLandingViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static LegalLandingModule_ProvideAsFactory create(
      Provider<LegalLandingViewDelegate> delegateProvider) {
    return new LegalLandingModule_ProvideAsFactory(delegateProvider);
  }

  // Lets a caller that already holds a delegate get its observer without a provider.
  public static LifecycleObserver provideAs(LegalLandingViewDelegate delegate) {
    // A null return throws NullPointerException, so this binding never hands out null.
    return Preconditions.checkNotNullFromProvides(LegalLandingModule.provideAs(delegate));
  }
}
