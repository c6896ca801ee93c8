/*
 * Builds PrefsCache objects for Dagger. get() obtains a SharedPreferences from the stored provider
 * and passes it to newInstance, which calls the constructor. create() wraps the provider in a new
 * factory. A new PrefsCache is built on each get() call, and the provider is queried each time.
 */
package com.privoza.delta.common.persistence;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PrefsCache_Factory implements Factory<PrefsCache> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PrefsCache_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrefsCache get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PrefsCache_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PrefsCache_Factory(sharedPreferencesProvider);
  }

  public static PrefsCache newInstance(SharedPreferences sharedPreferences) {
    return new PrefsCache(sharedPreferences);
  }
}
