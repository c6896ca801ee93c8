/*
 * Dagger factory for AuthTokenUpdatePolicy, built by constructor from an AccessTokenInteractor and
 * a FoxKitAuthApiRxWrapper.
 */
package com.privoza.delta.acdcauth.policy;

import com.privoza.delta.acdcauth.authentication.FoxKitAuthApiRxWrapper;
import com.privoza.delta.common.jwt.AccessTokenInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthTokenUpdatePolicy_Factory implements Factory<AuthTokenUpdatePolicy> {
  private final Provider<AccessTokenInteractor> interactorProvider;

  private final Provider<FoxKitAuthApiRxWrapper> authApiProvider;

  public AuthTokenUpdatePolicy_Factory(Provider<AccessTokenInteractor> interactorProvider,
      Provider<FoxKitAuthApiRxWrapper> authApiProvider) {
    this.interactorProvider = interactorProvider;
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthTokenUpdatePolicy get() {
    // Resolves the interactor before the auth API, then builds a new policy on each call, so every
    // get() yields a separate instance.
    return newInstance(interactorProvider.get(), authApiProvider.get());
  }

  public static AuthTokenUpdatePolicy_Factory create(
      Provider<AccessTokenInteractor> interactorProvider,
      Provider<FoxKitAuthApiRxWrapper> authApiProvider) {
    return new AuthTokenUpdatePolicy_Factory(interactorProvider, authApiProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a policy without going through the
   * providers.
   */
  public static AuthTokenUpdatePolicy newInstance(AccessTokenInteractor interactor,
      FoxKitAuthApiRxWrapper authApi) {
    return new AuthTokenUpdatePolicy(interactor, authApi);
  }
}
