/*
 * Builds CompositePolicy objects for Dagger. get() asks the provider for a Set of Policy values
 * and passes that set as one argument to newInstance, which calls the constructor. create() wraps
 * the provider. A new composite is built on each call.
 */
package com.privoza.delta.common.policies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompositePolicy_Factory implements Factory<CompositePolicy> {
  private final Provider<Set<Policy>> policiesProvider;

  public CompositePolicy_Factory(Provider<Set<Policy>> policiesProvider) {
    this.policiesProvider = policiesProvider;
  }

  @Override
  public CompositePolicy get() {
    return newInstance(policiesProvider.get());
  }

  public static CompositePolicy_Factory create(Provider<Set<Policy>> policiesProvider) {
    return new CompositePolicy_Factory(policiesProvider);
  }

  public static CompositePolicy newInstance(Set<Policy> policies) {
    return new CompositePolicy(policies);
  }
}
