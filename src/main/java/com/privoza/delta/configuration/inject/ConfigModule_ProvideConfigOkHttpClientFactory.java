/*
 * Supplies the config OkHttpClient. get() takes a BuildConfigProvider from its provider and runs
 * ConfigModule.provideConfigOkHttpClient, so each call builds a new client with its own
 * interceptor list.
 */
package com.privoza.delta.configuration.inject;

import com.privoza.delta.build.BuildConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigModule_ProvideConfigOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public ConfigModule_ProvideConfigOkHttpClientFactory(
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // Unscoped: the named client is built again for every consumer that asks.
    return provideConfigOkHttpClient(buildConfigProvider.get());
  }

  public static ConfigModule_ProvideConfigOkHttpClientFactory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new ConfigModule_ProvideConfigOkHttpClientFactory(buildConfigProvider);
  }

  public static OkHttpClient provideConfigOkHttpClient(BuildConfigProvider buildConfigProvider) {
    // checkNotNullFromProvides throws when the @Provides method returns null, so a null never
    // enters the graph.
    return Preconditions.checkNotNullFromProvides(ConfigModule.provideConfigOkHttpClient(buildConfigProvider));
  }
}
