/*
 * Builds AccessTokenStoragePolicy objects for Dagger from two providers, one for an
 * AccessTokenInteractor and one for a TokenStorage. get() pulls one value from each provider and
 * passes both to newInstance, which calls the constructor. create() only stores the providers, so
 * nothing is built until get() runs.
 */
package com.privoza.delta.common.jwt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccessTokenStoragePolicy_Factory implements Factory<AccessTokenStoragePolicy> {
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<TokenStorage> storageProvider;

  public AccessTokenStoragePolicy_Factory(Provider<AccessTokenInteractor> interactorProvider,
      Provider<TokenStorage> storageProvider) {
    this.interactorProvider = interactorProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public AccessTokenStoragePolicy get() {
    // The providers are queried in constructor order, interactor first and then storage, on every
    // call.
    return newInstance(interactorProvider.get(), storageProvider.get());
  }

  public static AccessTokenStoragePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider, Provider<TokenStorage> storageProvider) {
    return new AccessTokenStoragePolicy_Factory(interactorProvider, storageProvider);
  }

  public static AccessTokenStoragePolicy newInstance(AccessTokenInteractor interactor,
      TokenStorage storage) {
    return new AccessTokenStoragePolicy(interactor, storage);
  }
}
