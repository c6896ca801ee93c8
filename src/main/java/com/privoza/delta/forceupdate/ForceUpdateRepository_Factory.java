/*
 * Builds ForceUpdateRepository from providers of its six constructor arguments. The constructor or
 * create stores them, and get() pulls one value from each and passes them through newInstance,
 * creating a new repository on every call. Any caching or sharing comes from the binding's scope
 * rather than from this class.
 */
package com.privoza.delta.forceupdate;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class ForceUpdateRepository_Factory implements Factory<ForceUpdateRepository> {
  /**
   * There is one provider per constructor parameter, named after that parameter, so
   * buildConfigProvider here is a Provider of BuildConfigProvider, not the BuildConfigProvider
   * itself.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<AppInfo> appInfoProvider;

  public ForceUpdateRepository_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider,
      Provider<JsonParser> jsonParserProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<AppInfo> appInfoProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ForceUpdateRepository get() {
    // Providers are asked in constructor order; a provider that throws stops the build before any
    // repository exists.
    return newInstance(okHttpClientProvider.get(), coroutineDispatcherProvider.get(), jsonParserProvider.get(), frontDoorPluginProvider.get(), buildConfigProvider.get(), appInfoProvider.get());
  }

  public static ForceUpdateRepository_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<CoroutineDispatcherProvider> coroutineDispatcherProvider,
      Provider<JsonParser> jsonParserProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<AppInfo> appInfoProvider) {
    return new ForceUpdateRepository_Factory(okHttpClientProvider, coroutineDispatcherProvider, jsonParserProvider, frontDoorPluginProvider, buildConfigProvider, appInfoProvider);
  }

  /**
   * The argument order must match the repository's constructor. newInstance also lets code build a
   * repository from plain values, with no providers.
   */
  public static ForceUpdateRepository newInstance(OkHttpClient okHttpClient,
      CoroutineDispatcherProvider coroutineDispatcherProvider, JsonParser jsonParser,
      FrontDoorPlugin frontDoorPlugin, BuildConfigProvider buildConfigProvider, AppInfo appInfo) {
    return new ForceUpdateRepository(okHttpClient, coroutineDispatcherProvider, jsonParser, frontDoorPlugin, buildConfigProvider, appInfo);
  }
}
