/*
 * Builds ForgotPasswordFragment by handing it the Provider of the observer set, not the set
 * itself. Nothing in the set is resolved when the fragment is constructed. The fragment calls
 * get() in its onCreate, once it exists, so the set can hold a view delegate that in turn needs
 * the fragment.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordFragment_Factory implements Factory<ForgotPasswordFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public ForgotPasswordFragment_Factory(Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public ForgotPasswordFragment get() {
    return newInstance(lifecycleObserversProvider);
  }

  public static ForgotPasswordFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new ForgotPasswordFragment_Factory(lifecycleObserversProvider);
  }

  public static ForgotPasswordFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObservers) {
    return new ForgotPasswordFragment(lifecycleObservers);
  }
}
