/*
 * Dagger factory that builds DcgConfigPersistence from a Context and a JsonParser. It stores one
 * Provider per dependency and resolves both inside get(), so each get() call constructs a new
 * DcgConfigPersistence. create() only wraps the providers, while newInstance() calls the
 * constructor directly.
 */
package com.privoza.delta.configuration.repository;

import android.content.Context;

import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DcgConfigPersistence_Factory implements Factory<DcgConfigPersistence> {
  private final Provider<Context> contextProvider;

  private final Provider<JsonParser> parserProvider;

  public DcgConfigPersistence_Factory(Provider<Context> contextProvider,
      Provider<JsonParser> parserProvider) {
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public DcgConfigPersistence get() {
    // Dependencies are fetched from their providers at call time, not when the factory is created.
    return newInstance(contextProvider.get(), parserProvider.get());
  }

  public static DcgConfigPersistence_Factory create(Provider<Context> contextProvider,
      Provider<JsonParser> parserProvider) {
    return new DcgConfigPersistence_Factory(contextProvider, parserProvider);
  }

  public static DcgConfigPersistence newInstance(Context context, JsonParser parser) {
    return new DcgConfigPersistence(context, parser);
  }
}
