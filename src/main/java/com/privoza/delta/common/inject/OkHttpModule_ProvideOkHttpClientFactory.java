/*
 * Supplies the OkHttpClient. get() first takes a Cache, then a logging interceptor, from their
 * providers, in argument order, and passes both to the module instance's provideOkHttpClient.
 * Those inputs come from the cache and interceptor factories, and the interceptor's level comes
 * from the logging-level factory. The resulting client is what the Retrofit factory receives.
 */
package com.privoza.delta.common.inject;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OkHttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Held because provideOkHttpClient is an instance method of OkHttpModule.
   */
  private final OkHttpModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpModule_ProvideOkHttpClientFactory(OkHttpModule module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are called on every get(), so without a scope each request can build a new
    // client with a new cache and interceptor.
    return provideOkHttpClient(module, cacheProvider.get(), loggingInterceptorProvider.get());
  }

  public static OkHttpModule_ProvideOkHttpClientFactory create(OkHttpModule module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new OkHttpModule_ProvideOkHttpClientFactory(module, cacheProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(OkHttpModule instance, Cache cache, HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, loggingInterceptor));
  }
}
