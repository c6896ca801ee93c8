/*
 * Builds JwtAccessTokenKeyInterceptor objects for Dagger. get() takes an AccessTokenInteractor
 * from the stored provider and passes it to newInstance, which calls the constructor. create()
 * builds the factory around a provider.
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
public final class JwtAccessTokenKeyInterceptor_Factory implements Factory<JwtAccessTokenKeyInterceptor> {
  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  public JwtAccessTokenKeyInterceptor_Factory(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider) {
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
  }

  @Override
  public JwtAccessTokenKeyInterceptor get() {
    return newInstance(accessTokenInteractorProvider.get());
  }

  public static JwtAccessTokenKeyInterceptor_Factory create(
      Provider<AccessTokenInteractor> accessTokenInteractorProvider) {
    return new JwtAccessTokenKeyInterceptor_Factory(accessTokenInteractorProvider);
  }

  // This skips providers entirely, so a caller that already holds an interactor can build an
  // interceptor directly.
  public static JwtAccessTokenKeyInterceptor newInstance(
      AccessTokenInteractor accessTokenInteractor) {
    return new JwtAccessTokenKeyInterceptor(accessTokenInteractor);
  }
}
