/*
 * Supplies the Retrofit used by the auth API. It gathers six inputs from providers and passes them
 * to AcdcRepoModule.provideRetrofit: an OkHttpClient, the AcdcApi, a timeout in seconds, and three
 * interceptors. Two of those interceptors, ApiKeyInterceptor and DeviceParametersInterceptor, are
 * each built from an AcdcApi. The providers are stored at construction and only read in get(), so
 * building this factory triggers none of them.
 */
package com.privoza.delta.acdcauth.inject;

import com.privoza.delta.acdcauth.data.AcdcApi;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AcdcRepoModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AcdcRepoModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AcdcApi> acdcApiProvider;

  /**
   * A boxed Long, because Provider needs an object type. It is passed to the module unchanged, as
   * a number of seconds.
   */
  private final Provider<Long> timeoutSecondsProvider;

  private final Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider;

  /**
   * In this package, NetworkInterceptorModule binds this interceptor in ApplicationScope.
   */
  private final Provider<ApiKeyInterceptor> apiKeyInterceptorProvider;

  private final Provider<DeviceParametersInterceptor> deviceParametersInterceptorProvider;

  public AcdcRepoModule_ProvideRetrofitFactory(AcdcRepoModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<AcdcApi> acdcApiProvider, Provider<Long> timeoutSecondsProvider, Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider, Provider<ApiKeyInterceptor> apiKeyInterceptorProvider, Provider<DeviceParametersInterceptor> deviceParametersInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.acdcApiProvider = acdcApiProvider;
    this.timeoutSecondsProvider = timeoutSecondsProvider;
    this.accessTokenKeyInterceptorProvider = accessTokenKeyInterceptorProvider;
    this.apiKeyInterceptorProvider = apiKeyInterceptorProvider;
    this.deviceParametersInterceptorProvider = deviceParametersInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Each provider is called once per get(), in argument order. The positions must match the
    // module method's parameter order, since several parameters are interceptors.
    return provideRetrofit(module, okHttpClientProvider.get(), acdcApiProvider.get(), timeoutSecondsProvider.get(), accessTokenKeyInterceptorProvider.get(), apiKeyInterceptorProvider.get(), deviceParametersInterceptorProvider.get());
  }

  public static AcdcRepoModule_ProvideRetrofitFactory create(AcdcRepoModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<AcdcApi> acdcApiProvider, Provider<Long> timeoutSecondsProvider, Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider, Provider<ApiKeyInterceptor> apiKeyInterceptorProvider, Provider<DeviceParametersInterceptor> deviceParametersInterceptorProvider) {
    return new AcdcRepoModule_ProvideRetrofitFactory(module, okHttpClientProvider, acdcApiProvider, timeoutSecondsProvider, accessTokenKeyInterceptorProvider, apiKeyInterceptorProvider, deviceParametersInterceptorProvider);
  }

  public static Retrofit provideRetrofit(AcdcRepoModule instance, OkHttpClient okHttpClient, AcdcApi acdcApi, Long timeoutSeconds, JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor, ApiKeyInterceptor apiKeyInterceptor, DeviceParametersInterceptor deviceParametersInterceptor) {
    // A null Retrofit from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, acdcApi, timeoutSeconds, accessTokenKeyInterceptor, apiKeyInterceptor, deviceParametersInterceptor));
  }
}
