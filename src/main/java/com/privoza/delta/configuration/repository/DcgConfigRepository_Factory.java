/*
 * Dagger factory that constructs DcgConfigRepository from five dependencies: a Context, a
 * FrontDoorPlugin, a ConfigService, a JsonParser and an OkHttpClient. Providers are stored at
 * construction and resolved only inside get(). get() passes the resolved values to newInstance()
 * in the same order as the constructor's parameters.
 */
package com.privoza.delta.configuration.repository;

import android.content.Context;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.configuration.ConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DcgConfigRepository_Factory implements Factory<DcgConfigRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<ConfigService> serviceProvider;

  private final Provider<JsonParser> parserProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DcgConfigRepository_Factory(Provider<Context> contextProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<ConfigService> serviceProvider,
      Provider<JsonParser> parserProvider, Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.serviceProvider = serviceProvider;
    this.parserProvider = parserProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public DcgConfigRepository get() {
    // Each call pulls a value from all five providers and builds a new repository. Whether those
    // values are shared depends on how the providers themselves are bound.
    return newInstance(contextProvider.get(), frontDoorPluginProvider.get(), serviceProvider.get(), parserProvider.get(), clientProvider.get());
  }

  // Static way to obtain the factory; it is equivalent to calling the constructor with the same
  // five providers.
  public static DcgConfigRepository_Factory create(Provider<Context> contextProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<ConfigService> serviceProvider,
      Provider<JsonParser> parserProvider, Provider<OkHttpClient> clientProvider) {
    return new DcgConfigRepository_Factory(contextProvider, frontDoorPluginProvider, serviceProvider, parserProvider, clientProvider);
  }

  // Skips the providers entirely, so code that already holds the dependencies can build the
  // repository directly. The argument order must match DcgConfigRepository's constructor.
  public static DcgConfigRepository newInstance(Context context, FrontDoorPlugin frontDoorPlugin,
      ConfigService service, JsonParser parser, OkHttpClient client) {
    return new DcgConfigRepository(context, frontDoorPlugin, service, parser, client);
  }
}
