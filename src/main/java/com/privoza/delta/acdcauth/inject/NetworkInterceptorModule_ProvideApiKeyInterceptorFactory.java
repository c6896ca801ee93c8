/*
 * Supplies an ApiKeyInterceptor by passing the module and an AcdcApi to the module's
 * provideApiKeyInterceptor method. get reads the AcdcApi from its provider on every call and
 * builds a new interceptor each time unless a caller wraps this factory in caching.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkInterceptorModule_ProvideApiKeyInterceptorFactory
    implements Factory<ApiKeyInterceptor> {
  private final NetworkInterceptorModule module;

  private final Provider<AcdcApi> acdcApiProvider;

  public NetworkInterceptorModule_ProvideApiKeyInterceptorFactory(
      NetworkInterceptorModule module, Provider<AcdcApi> acdcApiProvider) {
    this.module = module;
    this.acdcApiProvider = acdcApiProvider;
  }

  @Override
  public ApiKeyInterceptor get() {
    // Calls acdcApiProvider.get on every call, so any caching of AcdcApi comes from that provider.
    return provideApiKeyInterceptor(module, acdcApiProvider.get());
  }

  public static NetworkInterceptorModule_ProvideApiKeyInterceptorFactory create(
      NetworkInterceptorModule module, Provider<AcdcApi> acdcApiProvider) {
    return new NetworkInterceptorModule_ProvideApiKeyInterceptorFactory(module, acdcApiProvider);
  }

  /**
   * Static entry point that also works without a factory instance; a null from the module method
   * throws a NullPointerException instead of being returned.
   */
  public static ApiKeyInterceptor provideApiKeyInterceptor(
      NetworkInterceptorModule instance, AcdcApi acdcApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiKeyInterceptor(acdcApi));
  }
}
