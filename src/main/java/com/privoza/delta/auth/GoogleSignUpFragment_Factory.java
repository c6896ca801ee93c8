/*
 * Supplies GoogleSignUpFragment to the graph. Each get() takes the current observer set from its
 * provider and passes it to the fragment's constructor.
 */
package com.privoza.delta.auth;

import androidx.lifecycle.LifecycleObserver;
import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GoogleSignUpFragment with the fragment-scoped set of lifecycle observers.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoogleSignUpFragment_Factory implements Factory<GoogleSignUpFragment> {
  // Typed without wildcards to match the constructor's Set of LifecycleObserver, since the Kotlin
  // side suppresses wildcards on the set's element type.
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public GoogleSignUpFragment_Factory(Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public GoogleSignUpFragment get() {
    return newInstance(lifecycleObserversProvider.get());
  }

  public static GoogleSignUpFragment_Factory create(Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new GoogleSignUpFragment_Factory(lifecycleObserversProvider);
  }

  public static GoogleSignUpFragment newInstance(Set<LifecycleObserver> lifecycleObservers) {
    return new GoogleSignUpFragment(lifecycleObservers);
  }
}
