/*
 * Builds ClearSubscriptionCacheWhenLoggedOutPolicy objects for dependency injection from two
 * providers, one per constructor argument. get asks both providers for a value and passes the
 * values, in constructor order, to newInstance. create only wraps the given providers in a
 * factory, while newInstance skips providers and calls the constructor directly.
 */
package com.privoza.delta.datamanager.policies;

import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClearSubscriptionCacheWhenLoggedOutPolicy_Factory implements Factory<ClearSubscriptionCacheWhenLoggedOutPolicy> {
  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  public ClearSubscriptionCacheWhenLoggedOutPolicy_Factory(
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
  }

  // The providers are read on each call, not when the factory is built, so every get returns a new
  // policy and any sharing of the arguments depends on the providers.
  @Override
  public ClearSubscriptionCacheWhenLoggedOutPolicy get() {
    return newInstance(profileInteractorProvider.get(), d2CScreenRepositoryProvider.get());
  }

  public static ClearSubscriptionCacheWhenLoggedOutPolicy_Factory create(
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    return new ClearSubscriptionCacheWhenLoggedOutPolicy_Factory(profileInteractorProvider, d2CScreenRepositoryProvider);
  }

  public static ClearSubscriptionCacheWhenLoggedOutPolicy newInstance(
      ProfileAccountInteractor profileInteractor, D2CScreenRepository d2cScreenRepository) {
    return new ClearSubscriptionCacheWhenLoggedOutPolicy(profileInteractor, d2cScreenRepository);
  }
}
