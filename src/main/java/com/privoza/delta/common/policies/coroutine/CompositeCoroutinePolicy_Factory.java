/*
 * Builds CompositeCoroutinePolicy objects for Dagger. get() asks the provider for the Set of
 * CoroutinePolicy values and passes the whole set to newInstance, which calls the constructor.
 * create() wraps the provider in a factory, and nothing is built until get() runs.
 */
package com.privoza.delta.common.policies.coroutine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompositeCoroutinePolicy_Factory implements Factory<CompositeCoroutinePolicy> {
  private final Provider<Set<CoroutinePolicy>> policiesProvider;

  public CompositeCoroutinePolicy_Factory(Provider<Set<CoroutinePolicy>> policiesProvider) {
    this.policiesProvider = policiesProvider;
  }

  @Override
  public CompositeCoroutinePolicy get() {
    return newInstance(policiesProvider.get());
  }

  public static CompositeCoroutinePolicy_Factory create(
      Provider<Set<CoroutinePolicy>> policiesProvider) {
    return new CompositeCoroutinePolicy_Factory(policiesProvider);
  }

  public static CompositeCoroutinePolicy newInstance(Set<CoroutinePolicy> policies) {
    return new CompositeCoroutinePolicy(policies);
  }
}
