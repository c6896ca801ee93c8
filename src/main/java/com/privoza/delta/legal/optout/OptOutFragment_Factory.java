/*
 * Builds OptOutFragment with the provider of its @ForFragment observer set, not with the set
 * itself.
 */
package com.privoza.delta.legal.optout;

import androidx.lifecycle.LifecycleObserver;
import java.util.Set;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptOutFragment_Factory implements Factory<OptOutFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  public OptOutFragment_Factory(Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
  }

  @Override
  public OptOutFragment get() {
    // The provider is passed unresolved, so the observers are built only when onCreate calls
    // get(). Their view delegate takes this same fragment as its Fragment.
    return newInstance(lifecycleObserversProvider);
  }

  public static OptOutFragment_Factory create(Provider<Set<LifecycleObserver>> lifecycleObserversProvider) {
    return new OptOutFragment_Factory(lifecycleObserversProvider);
  }

  public static OptOutFragment newInstance(Provider<Set<LifecycleObserver>> lifecycleObservers) {
    return new OptOutFragment(lifecycleObservers);
  }
}
