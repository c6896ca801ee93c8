/*
 * Supplies the SharedPreferences instance that NetworkModule builds for the error screen cache,
 * fetching the Context from its provider on every get() call.
 */
package com.privoza.delta.network.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class NetworkModule_ProvidesErrorScreenCacheFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesErrorScreenCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesErrorScreenCache(contextProvider.get());
  }

  public static NetworkModule_ProvidesErrorScreenCacheFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesErrorScreenCacheFactory(contextProvider);
  }

  /**
   * Callable without a factory instance; a null result from the module throws a
   * NullPointerException rather than being injected.
   */
  public static SharedPreferences providesErrorScreenCache(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.providesErrorScreenCache(context));
  }
}
