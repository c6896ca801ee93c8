/*
 * Dagger factory that builds a LocalyticsPrivacyStorage over the SharedPreferences its provider
 * yields.
 */
package com.privoza.delta.analytics.localytics;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalyticsPrivacyStorage_Factory implements Factory<LocalyticsPrivacyStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  public LocalyticsPrivacyStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocalyticsPrivacyStorage get() {
    // Each call builds a new storage. Every one of them passes the same key,
    // "localytics_privacy_status", and UNKNOWN as the default to its base storage.
    return newInstance(preferencesProvider.get());
  }

  public static LocalyticsPrivacyStorage_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new LocalyticsPrivacyStorage_Factory(preferencesProvider);
  }

  public static LocalyticsPrivacyStorage newInstance(SharedPreferences preferences) {
    return new LocalyticsPrivacyStorage(preferences);
  }
}
