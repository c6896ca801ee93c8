/*
 * Supplies the profile ProfileApiService from four parts: an HTTP client, a response converter
 * factory, a call adapter factory and the access-token interceptor. Each get() resolves all four
 * providers in the constructor's order. The static provideProfileApiService then hands them to
 * ProfileModule, which builds the service. No service is kept here, so each get() asks the module
 * for one again.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.profile.ProfileApiService;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileModule_ProvideProfileApiServiceFactory implements Factory<ProfileApiService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider;

  public ProfileModule_ProvideProfileApiServiceFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.accessTokenKeyInterceptorProvider = accessTokenKeyInterceptorProvider;
  }

  @Override
  public ProfileApiService get() {
    // Every provider is resolved before the module is called, so if any one of them fails, the
    // module is never asked for a service.
    return provideProfileApiService(okHttpClientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), accessTokenKeyInterceptorProvider.get());
  }

  public static ProfileModule_ProvideProfileApiServiceFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider) {
    return new ProfileModule_ProvideProfileApiServiceFactory(okHttpClientProvider, converterFactoryProvider, callAdapterFactoryProvider, accessTokenKeyInterceptorProvider);
  }

  public static ProfileApiService provideProfileApiService(OkHttpClient okHttpClient, Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory, JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor) {
    // A null from the module is turned into a NullPointerException here, so callers never receive
    // a null service.
    return Preconditions.checkNotNullFromProvides(ProfileModule.INSTANCE.provideProfileApiService(okHttpClient, converterFactory, callAdapterFactory, accessTokenKeyInterceptor));
  }
}
