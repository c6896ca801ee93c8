/*
 * Builds SignUpFragment instances and passes them the two providers themselves instead of resolved
 * values. The fragment therefore decides when, and how often, to obtain its SignUpViewDelegate and
 * its set of lifecycle observers, and get() resolves nothing.
 */
package com.ixnera.international.signup;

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
public final class SignUpFragment_Factory implements Factory<SignUpFragment> {
  private final Provider<SignUpViewDelegate> viewDelegateProvider;

  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public SignUpFragment_Factory(Provider<SignUpViewDelegate> viewDelegateProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.viewDelegateProvider = viewDelegateProvider;
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public SignUpFragment get() {
    // No provider's get() is called here, but each call still creates a new fragment through
    // newInstance.
    return newInstance(viewDelegateProvider, lifecycleObserversProvider);
  }

  public static SignUpFragment_Factory create(Provider<SignUpViewDelegate> viewDelegateProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new SignUpFragment_Factory(viewDelegateProvider, lifecycleObserversProvider);
  }

  public static SignUpFragment newInstance(Provider<SignUpViewDelegate> viewDelegateProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new SignUpFragment(viewDelegateProvider, lifecycleObserversProvider);
  }
}
