/*
 * Dagger factory for IapConfigRepositoryImpl, which depends on a DcgConfigRepository, an
 * OkHttpClient and a JsonParser. get() resolves the three providers and hands the values to
 * newInstance(), which calls the constructor. create() only wraps the providers.
 */
package com.privoza.delta.configuration.repository;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IapConfigRepositoryImpl_Factory implements Factory<IapConfigRepositoryImpl> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JsonParser> parserProvider;

  public IapConfigRepositoryImpl_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<OkHttpClient> clientProvider, Provider<JsonParser> parserProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.clientProvider = clientProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public IapConfigRepositoryImpl get() {
    // A new IapConfigRepositoryImpl is built on each call. The DcgConfigRepository it receives is
    // whatever its provider yields at that moment.
    return newInstance(dcgConfigRepositoryProvider.get(), clientProvider.get(), parserProvider.get());
  }

  public static IapConfigRepositoryImpl_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<OkHttpClient> clientProvider, Provider<JsonParser> parserProvider) {
    return new IapConfigRepositoryImpl_Factory(dcgConfigRepositoryProvider, clientProvider, parserProvider);
  }

  // Direct construction path with no provider lookups; the argument order matches the constructor.
  public static IapConfigRepositoryImpl newInstance(
      DcgConfigRepository dcgConfigRepository, OkHttpClient client, JsonParser parser) {
    return new IapConfigRepositoryImpl(dcgConfigRepository, client, parser);
  }
}
