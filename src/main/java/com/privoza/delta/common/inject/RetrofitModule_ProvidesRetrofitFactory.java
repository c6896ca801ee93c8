/*
 * Supplies the shared Retrofit. get() asks, in order, for the OkHttpClient, the Converter.Factory
 * and the CallAdapter.Factory, then passes them to RetrofitModule.providesRetrofit. That method
 * sets the placeholder base URL and registers one converter factory and one call adapter factory.
 * Nothing is cached here, so each get() builds a new Retrofit from the providers' current results.
 */
package com.privoza.delta.common.inject;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RetrofitModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  /**
   * Through JsonParserModule's provider, this yields Moshi when MOSHI_ENABLED is on when it is
   * called, and Gson otherwise.
   */
  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public RetrofitModule_ProvidesRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Provider calls follow argument order: client, converter factory, then call adapter factory.
    return providesRetrofit(clientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get());
  }

  public static RetrofitModule_ProvidesRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    return new RetrofitModule_ProvidesRetrofitFactory(clientProvider, converterFactoryProvider, callAdapterFactoryProvider);
  }

  public static Retrofit providesRetrofit(OkHttpClient client, Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory) {
    // A null Retrofit from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.providesRetrofit(client, converterFactory, callAdapterFactory));
  }
}
