/*
 * Builds AccessTokenInteractor objects for Dagger. get() asks the stored provider for a
 * JwtAccessToken and hands it to newInstance, which calls the constructor. create() wraps a
 * provider in a new factory. Each get() call builds a new interactor and queries the provider
 * again.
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
public final class AccessTokenInteractor_Factory implements Factory<AccessTokenInteractor> {
  private final Provider<JwtAccessToken> initialStateProvider;

  public AccessTokenInteractor_Factory(Provider<JwtAccessToken> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public AccessTokenInteractor get() {
    return newInstance(initialStateProvider.get());
  }

  public static AccessTokenInteractor_Factory create(Provider<JwtAccessToken> initialStateProvider) {
    return new AccessTokenInteractor_Factory(initialStateProvider);
  }

  public static AccessTokenInteractor newInstance(JwtAccessToken initialState) {
    return new AccessTokenInteractor(initialState);
  }
}
