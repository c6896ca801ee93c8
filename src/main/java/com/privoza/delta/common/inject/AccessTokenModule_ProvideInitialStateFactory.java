/*
 * Turns the initial-token binding into a factory. Each get() asks the provider for its
 * TokenStorage and passes it to AccessTokenModule.provideInitialState. The static
 * provideInitialState lets callers skip the provider. On both paths, a null from the module method
 * throws instead of being handed on.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.jwt.JwtAccessToken;
import com.privoza.delta.common.jwt.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenModule_ProvideInitialStateFactory implements Factory<JwtAccessToken> {
  /**
   * Read only inside get(), so building this factory does not build the storage.
   */
  private final Provider<TokenStorage> tokenStorageProvider;

  public AccessTokenModule_ProvideInitialStateFactory(Provider<TokenStorage> tokenStorageProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public JwtAccessToken get() {
    return provideInitialState(tokenStorageProvider.get());
  }

  public static AccessTokenModule_ProvideInitialStateFactory create(Provider<TokenStorage> tokenStorageProvider) {
    return new AccessTokenModule_ProvideInitialStateFactory(tokenStorageProvider);
  }

  public static JwtAccessToken provideInitialState(TokenStorage tokenStorage) {
    return Preconditions.checkNotNullFromProvides(AccessTokenModule.provideInitialState(tokenStorage));
  }
}
