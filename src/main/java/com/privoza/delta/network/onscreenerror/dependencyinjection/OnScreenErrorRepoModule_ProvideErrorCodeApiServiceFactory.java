/*
 * Adapts OnScreenErrorRepoModule's static provideErrorCodeApiService method to Dagger's Factory
 * interface. It keeps providers for Retrofit, the OkHttp client and the JWT access-token
 * interceptor; DaggerOnScreenErrorComponent builds one from the common component's adapters and
 * wraps it in DoubleCheck, so there the service is built once per component.
 */
package com.privoza.delta.network.onscreenerror.dependencyinjection;

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.network.onscreenerror.network.ErrorCodeApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class OnScreenErrorRepoModule_ProvideErrorCodeApiServiceFactory implements Factory<ErrorCodeApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider;

  public OnScreenErrorRepoModule_ProvideErrorCodeApiServiceFactory(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jwtAccessTokenKeyInterceptorProvider = jwtAccessTokenKeyInterceptorProvider;
  }

  @Override
  public ErrorCodeApiService get() {
    // All three providers are resolved on each get, in parameter order; without the DoubleCheck
    // wrapper every call would ask the module for a service again.
    return provideErrorCodeApiService(retrofitProvider.get(), okHttpClientProvider.get(), jwtAccessTokenKeyInterceptorProvider.get());
  }

  public static OnScreenErrorRepoModule_ProvideErrorCodeApiServiceFactory create(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider) {
    return new OnScreenErrorRepoModule_ProvideErrorCodeApiServiceFactory(retrofitProvider, okHttpClientProvider, jwtAccessTokenKeyInterceptorProvider);
  }

  public static ErrorCodeApiService provideErrorCodeApiService(Retrofit retrofit,
      OkHttpClient okHttpClient, JwtAccessTokenKeyInterceptor jwtInterceptor) {
    // Delegates to the module method and turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(OnScreenErrorRepoModule.provideErrorCodeApiService(retrofit, okHttpClient, jwtInterceptor));
  }
}
