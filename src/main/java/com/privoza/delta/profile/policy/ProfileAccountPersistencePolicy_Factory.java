/*
 * Supplies ProfileAccountPersistencePolicy objects to Dagger by combining a
 * ProfileAccountInteractor and a ProfilePersistenceDelegate. get() resolves both providers and
 * passes them through newInstance to the constructor.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileAccountPersistencePolicy_Factory implements Factory<ProfileAccountPersistencePolicy> {
  private final Provider<ProfileAccountInteractor> interactorProvider;

  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  public ProfileAccountPersistencePolicy_Factory(
      Provider<ProfileAccountInteractor> interactorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    this.interactorProvider = interactorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ProfileAccountPersistencePolicy get() {
    // Each call yields a new policy, with the interactor resolved before the delegate, following
    // Java's left-to-right argument order.
    return newInstance(interactorProvider.get(), delegateProvider.get());
  }

  public static ProfileAccountPersistencePolicy_Factory create(
      Provider<ProfileAccountInteractor> interactorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    return new ProfileAccountPersistencePolicy_Factory(interactorProvider, delegateProvider);
  }

  public static ProfileAccountPersistencePolicy newInstance(
      ProfileAccountInteractor interactor, ProfilePersistenceDelegate delegate) {
    return new ProfileAccountPersistencePolicy(interactor, delegate);
  }
}
