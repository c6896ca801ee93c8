/*
 * Yields a Retrofit by passing six inputs to DataManagerModule.Companion.provideRetrofit. The
 * instance path reads one value from each stored provider on every get(), while the static
 * provideRetrofit lets callers pass the values in directly. Both paths end in the same module call
 * and the same non-null check. Nothing is cached, so each get() produces whatever the module
 * method returns for that call.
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
public final class DataManagerModule_Companion_ProvideRetrofitFactory implements Factory<Retrofit> {
    // Providers are stored unread and nothing is resolved until get(), so building the factory
    // never touches the application, client or other inputs.
    private final Provider<Application> applicationProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

    private final Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider;

    private final Provider<FeatureFlagReader> featureFlagReaderProvider;

    public DataManagerModule_Companion_ProvideRetrofitFactory(
            Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider,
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

    // Java evaluates the arguments left to right, so the six providers are called in that order
    // before delegating. If any provider throws, the module method is never reached.
    @Override
    public Retrofit get() {
        return provideRetrofit(applicationProvider.get(), clientProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), accessTokenKeyInterceptorProvider.get(), featureFlagReaderProvider.get());
    }

    // Equivalent to the constructor; the providers are passed in the same order as the module
    // method's parameters.
    public static DataManagerModule_Companion_ProvideRetrofitFactory create(
            Provider<Application> applicationProvider, Provider<OkHttpClient> clientProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<CallAdapter.Factory> callAdapterFactoryProvider,
            Provider<JwtAccessTokenKeyInterceptor> accessTokenKeyInterceptorProvider,
            Provider<FeatureFlagReader> featureFlagReaderProvider) {
        return new DataManagerModule_Companion_ProvideRetrofitFactory(applicationProvider, clientProvider, converterFactoryProvider, callAdapterFactoryProvider, accessTokenKeyInterceptorProvider, featureFlagReaderProvider);
    }

    public static Retrofit provideRetrofit(Application application, OkHttpClient client,
                                           Converter.Factory converterFactory,
                                           CallAdapter.Factory callAdapterFactory,
                                           JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor,
                                           FeatureFlagReader featureFlagReader) {
        // A null from the module method becomes a NullPointerException here instead of reaching
        // Retrofit users.
        return Preconditions.checkNotNullFromProvides(DataManagerModule.Companion.provideRetrofit(application, client, converterFactory, callAdapterFactory, accessTokenKeyInterceptor, featureFlagReader));
    }
}
