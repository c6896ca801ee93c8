/*
 * Dagger factory for the SharedPreferences that back the error-screen cache, taken from
 * NetworkModule's companion object. Each get() pulls a Context from its provider and passes it to
 * providesErrorScreenCache, which calls the module and throws if the result is null. No value is
 * cached here.
 */
package com.privoza.delta.network.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_Companion_ProvidesErrorScreenCacheFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public NetworkModule_Companion_ProvidesErrorScreenCacheFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesErrorScreenCache(contextProvider.get());
  }

  // Stores the provider only; the Context is not requested until get().
  public static NetworkModule_Companion_ProvidesErrorScreenCacheFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_Companion_ProvidesErrorScreenCacheFactory(contextProvider);
  }

  // Static path for callers that already hold a Context; checkNotNullFromProvides throws a
  // NullPointerException on a null module result.
  public static SharedPreferences providesErrorScreenCache(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesErrorScreenCache(context));
  }
}
