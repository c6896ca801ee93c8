/*
 * Turns the ErrorCodeApiService method on OnScreenErrorRepoModule's Companion object into a Dagger
 * factory. It stores providers for Retrofit, an OkHttp client and a JWT access-token interceptor;
 * get resolves all three and passes them to the static provideErrorCodeApiService, which delegates
 * to the Companion and rejects a null result.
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
public final class OnScreenErrorRepoModule_Companion_ProvideErrorCodeApiServiceFactory implements Factory<ErrorCodeApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider;

  public OnScreenErrorRepoModule_Companion_ProvideErrorCodeApiServiceFactory(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider) {
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jwtAccessTokenKeyInterceptorProvider = jwtAccessTokenKeyInterceptorProvider;
  }

  @Override
  public ErrorCodeApiService get() {
    // Resolves the three providers in parameter order on each call, with no caching of its own, so
    // every get asks the Companion again.
    return provideErrorCodeApiService(retrofitProvider.get(), okHttpClientProvider.get(), jwtAccessTokenKeyInterceptorProvider.get());
  }

  public static OnScreenErrorRepoModule_Companion_ProvideErrorCodeApiServiceFactory create(
      Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<JwtAccessTokenKeyInterceptor> jwtAccessTokenKeyInterceptorProvider) {
    return new OnScreenErrorRepoModule_Companion_ProvideErrorCodeApiServiceFactory(retrofitProvider, okHttpClientProvider, jwtAccessTokenKeyInterceptorProvider);
  }

  public static ErrorCodeApiService provideErrorCodeApiService(Retrofit retrofit,
      OkHttpClient okHttpClient, JwtAccessTokenKeyInterceptor jwtInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the Companion method returns null,
    // so callers can rely on a non-null service.
    return Preconditions.checkNotNullFromProvides(OnScreenErrorRepoModule.Companion.provideErrorCodeApiService(retrofit, okHttpClient, jwtInterceptor));
  }
}
