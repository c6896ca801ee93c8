/*
 * Supplies the auth API key. Each get() reads the auth Api and the ApiKeyProvider and passes both
 * to AcdcApiModule.provideAuthApiKey, which asks the key provider for that Api's key.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.ApiKeyProvider;
import com.privoza.delta.configuration.models.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcApiModule_ProvideAuthApiKeyFactory implements Factory<String> {
  private final AcdcApiModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ApiKeyProvider> apiKeyProviderProvider;

  public AcdcApiModule_ProvideAuthApiKeyFactory(AcdcApiModule module, Provider<Api> apiProvider, Provider<ApiKeyProvider> apiKeyProviderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiKeyProviderProvider = apiKeyProviderProvider;
  }

  @Override
  public String get() {
    // Each call reads both providers again and keeps no result.
    return provideAuthApiKey(module, apiProvider.get(), apiKeyProviderProvider.get());
  }

  public static AcdcApiModule_ProvideAuthApiKeyFactory create(AcdcApiModule module, Provider<Api> apiProvider, Provider<ApiKeyProvider> apiKeyProviderProvider) {
    return new AcdcApiModule_ProvideAuthApiKeyFactory(module, apiProvider, apiKeyProviderProvider);
  }

  public static String provideAuthApiKey(AcdcApiModule instance, Api api, ApiKeyProvider apiKeyProvider) {
    // Throws NullPointerException if the key provider yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApiKey(api, apiKeyProvider));
  }
}
