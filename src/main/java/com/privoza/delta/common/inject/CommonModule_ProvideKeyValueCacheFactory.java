/*
 * Wraps a SharedPreferences in a KeyValueCache by passing the preferences from preferencesProvider
 * to CommonModule.provideKeyValueCache at each get().
 */
package com.privoza.delta.common.inject;

import android.content.SharedPreferences;

import com.privoza.delta.common.persistence.KeyValueCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideKeyValueCacheFactory implements Factory<KeyValueCache> {
  /**
   * Which SharedPreferences arrives here is decided by the binding that feeds this provider, not
   * by this factory.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public CommonModule_ProvideKeyValueCacheFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public KeyValueCache get() {
    return provideKeyValueCache(preferencesProvider.get());
  }

  public static CommonModule_ProvideKeyValueCacheFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new CommonModule_ProvideKeyValueCacheFactory(preferencesProvider);
  }

  public static KeyValueCache provideKeyValueCache(SharedPreferences preferences) {
    // A null KeyValueCache from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideKeyValueCache(preferences));
  }
}
