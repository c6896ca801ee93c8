/*
 * Builds ConsentPromptFragment instances for Dagger from two providers. Each get() call resolves
 * the back-stack parent right away, but passes the observer-set provider through unresolved, so
 * that set is looked up only when the fragment itself calls it. The static create and newInstance
 * let callers obtain the factory, or build the fragment directly, without Dagger.
 */
package com.ixnera.international.consent;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.commonuilib.fragment.FragmentBackStackParent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentPromptFragment_Factory implements Factory<ConsentPromptFragment> {
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  private final Provider<FragmentBackStackParent> backStackParentProvider;

  public ConsentPromptFragment_Factory(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<FragmentBackStackParent> backStackParentProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.backStackParentProvider = backStackParentProvider;
  }

  @Override
  public ConsentPromptFragment get() {
    // Only backStackParentProvider.get() runs here, and every call returns a new fragment.
    return newInstance(lifecycleObserversProvider, backStackParentProvider.get());
  }

  public static ConsentPromptFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<FragmentBackStackParent> backStackParentProvider) {
    return new ConsentPromptFragment_Factory(lifecycleObserversProvider, backStackParentProvider);
  }

  public static ConsentPromptFragment newInstance(
      Provider<Set<LifecycleObserver>> lifecycleObservers,
      FragmentBackStackParent backStackParent) {
    return new ConsentPromptFragment(lifecycleObservers, backStackParent);
  }
}
