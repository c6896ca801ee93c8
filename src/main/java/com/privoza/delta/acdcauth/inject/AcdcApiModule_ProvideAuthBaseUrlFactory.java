/*
 * Supplies the auth base URL by reading the auth Api at each get() and returning its baseUrl
 * through AcdcApiModule.provideAuthBaseUrl. A null result fails with NullPointerException instead
 * of reaching the AcdcApi.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.configuration.models.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcApiModule_ProvideAuthBaseUrlFactory implements Factory<String> {
  private final AcdcApiModule module;

  private final Provider<Api> apiProvider;

  public AcdcApiModule_ProvideAuthBaseUrlFactory(AcdcApiModule module, Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public String get() {
    return provideAuthBaseUrl(module, apiProvider.get());
  }

  public static AcdcApiModule_ProvideAuthBaseUrlFactory create(AcdcApiModule module, Provider<Api> apiProvider) {
    return new AcdcApiModule_ProvideAuthBaseUrlFactory(module, apiProvider);
  }

  public static String provideAuthBaseUrl(AcdcApiModule instance, Api api) {
    // This value becomes AcdcApi.baseUrl, which AcdcRepoModule hands to Retrofit.baseUrl.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthBaseUrl(api));
  }
}
