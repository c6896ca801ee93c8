/*
 * Supplies AcdcApi by reading seven values from their providers and handing them to
 * AcdcApiModule.provideAcdcApi: device id, model, OS name, base URL, API key, AcdcAuth and
 * endpoints. The providers are read only when get() runs, not when the factory is created, so
 * building the factory starts no work upstream.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApi;
import com.privoza.delta.acdcauth.data.AcdcApiEndpoints;
import com.privoza.delta.acdcauth.data.AcdcAuth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcApiModule_ProvideAcdcApiFactory implements Factory<AcdcApi> {
  private final AcdcApiModule module;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> deviceModelProvider;

  private final Provider<String> deviceOsNameProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<AcdcAuth> acdcAuthProvider;

  private final Provider<AcdcApiEndpoints> endpointsProvider;

  /**
   * The five String providers differ only by position, so they must follow the module method's
   * parameter order. A swap would still compile and mix up device and API values.
   */
  public AcdcApiModule_ProvideAcdcApiFactory(AcdcApiModule module, Provider<String> deviceIdProvider, Provider<String> deviceModelProvider, Provider<String> deviceOsNameProvider, Provider<String> baseUrlProvider, Provider<String> apiKeyProvider, Provider<AcdcAuth> acdcAuthProvider, Provider<AcdcApiEndpoints> endpointsProvider) {
    this.module = module;
    this.deviceIdProvider = deviceIdProvider;
    this.deviceModelProvider = deviceModelProvider;
    this.deviceOsNameProvider = deviceOsNameProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.acdcAuthProvider = acdcAuthProvider;
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public AcdcApi get() {
    // Every call reads each provider in parameter order, and this factory caches nothing itself.
    return provideAcdcApi(module, deviceIdProvider.get(), deviceModelProvider.get(), deviceOsNameProvider.get(), baseUrlProvider.get(), apiKeyProvider.get(), acdcAuthProvider.get(), endpointsProvider.get());
  }

  public static AcdcApiModule_ProvideAcdcApiFactory create(AcdcApiModule module, Provider<String> deviceIdProvider, Provider<String> deviceModelProvider, Provider<String> deviceOsNameProvider, Provider<String> baseUrlProvider, Provider<String> apiKeyProvider, Provider<AcdcAuth> acdcAuthProvider, Provider<AcdcApiEndpoints> endpointsProvider) {
    return new AcdcApiModule_ProvideAcdcApiFactory(module, deviceIdProvider, deviceModelProvider, deviceOsNameProvider, baseUrlProvider, apiKeyProvider, acdcAuthProvider, endpointsProvider);
  }

  public static AcdcApi provideAcdcApi(AcdcApiModule instance, String deviceId, String deviceModel, String deviceOsName, String baseUrl, String apiKey, AcdcAuth acdcAuth, AcdcApiEndpoints endpoints) {
    // Throws NullPointerException when provideAcdcApi returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAcdcApi(deviceId, deviceModel, deviceOsName, baseUrl, apiKey, acdcAuth, endpoints));
  }
}
