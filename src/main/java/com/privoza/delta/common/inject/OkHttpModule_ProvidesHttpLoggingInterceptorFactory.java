/*
 * Supplies the HttpLoggingInterceptor for the OkHttp client. get() asks the level provider for the
 * current Level and passes it to OkHttpModule's static providesHttpLoggingInterceptor. No module
 * instance is needed for this. The level factory and the client factory sit on either side of this
 * one in the chain.
 */
package com.privoza.delta.common.inject;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class OkHttpModule_ProvidesHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * Read on each get(), so the interceptor always gets whatever level the provider returns at that
   * moment.
   */
  private final Provider<HttpLoggingInterceptor.Level> loggingLevelProvider;

  public OkHttpModule_ProvidesHttpLoggingInterceptorFactory(Provider<HttpLoggingInterceptor.Level> loggingLevelProvider) {
    this.loggingLevelProvider = loggingLevelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesHttpLoggingInterceptor(loggingLevelProvider.get());
  }

  public static OkHttpModule_ProvidesHttpLoggingInterceptorFactory create(Provider<HttpLoggingInterceptor.Level> loggingLevelProvider) {
    return new OkHttpModule_ProvidesHttpLoggingInterceptorFactory(loggingLevelProvider);
  }

  public static HttpLoggingInterceptor providesHttpLoggingInterceptor(HttpLoggingInterceptor.Level loggingLevel) {
    // A null interceptor from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(OkHttpModule.providesHttpLoggingInterceptor(loggingLevel));
  }
}
