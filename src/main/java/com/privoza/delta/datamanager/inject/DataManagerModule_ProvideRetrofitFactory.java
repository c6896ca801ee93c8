/*
 * Produces a Retrofit by passing six inputs to the static DataManagerModule.provideRetrofit,
 * called on the module class itself rather than its Companion. The component calls the static
 * provideRetrofit directly with values read straight from the parent components, so each call
 * yields a fresh Retrofit. The provider-based get() path does the same work from stored providers,
 * and nothing is cached at either level.
 */
package com.privoza.delta.datamanager.inject;

import android.app.Application;

import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

 @DaggerGenerated
 @SuppressWarnings({
   "unchecked",
   "rawtypes"
 })
 public final class DataManagerModule_ProvideRetrofitFactory implements Factory<Retrofit> {
   // Held unresolved until get(), so creating the factory reads none of the six inputs.
   private final Provider<Application> applicationProvider;

   private final Provider<OkHttpClient> clientProvider;

   private final Provider<Converter.Factory> converterFactoryProvider;

   private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

   private final Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider;

   private final Provider<FeatureFlagReader> featureFlagReaderProvider;

   public DataManagerModule_ProvideRetrofitFactory(Provider<Application> applicationProvider,
       Provider<OkHttpClient> clientProvider,
       Provider<Converter.Factory> converterFactoryProvider,
       Provider<CallAdapter.Factory> callAdapterFactoryProvider,
       Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider,
       Provider<FeatureFlagReader> featureFlagReaderProvider) {
     this.applicationProvider = applicationProvider;
     this.clientProvider = clientProvider;
     this.converterFactoryProvider = converterFactoryProvider;
     this.callAdapterFactoryProvider = callAdapterFactoryProvider;
     this.accessTokenKeyInterceptorProvider = accessTokenKeyInterceptorProvider;
     this.featureFlagReaderProvider = featureFlagReaderProvider;
   }

   // Each get() re-reads every provider in argument order, so any provider that builds new objects
   // does so on every call.
   @Override
   public Retrofit get() {
     return provideRetrofit(applicationProvider.get(), clientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), accessTokenKeyInterceptorProvider.get(), featureFlagReaderProvider.get());
   }

   // Same as the constructor; the argument order mirrors the module method's parameters.
   public static DataManagerModule_ProvideRetrofitFactory create(
       Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider,
       Provider<Converter.Factory> converterFactoryProvider,
       Provider<CallAdapter.Factory> callAdapterFactoryProvider,
       Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider,
       Provider<FeatureFlagReader> featureFlagReaderProvider) {
     return new DataManagerModule_ProvideRetrofitFactory(applicationProvider, clientProvider, converterFactoryProvider, callAdapterFactoryProvider, accessTokenKeyInterceptorProvider, featureFlagReaderProvider);
   }

   public static Retrofit provideRetrofit(Application application, OkHttpClient client,
       Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
       JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor,
       FeatureFlagReader featureFlagReader) {
     // A null from the module method is turned into a NullPointerException, so callers such as
     // namedRetrofit() never receive null.
     return Preconditions.checkNotNullFromProvides(DataManagerModule.provideRetrofit(application, client, converterFactory, callAdapterFactory, accessTokenKeyInterceptor, featureFlagReader));
   }
 }
