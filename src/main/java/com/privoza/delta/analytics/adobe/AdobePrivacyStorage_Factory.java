/*
 * Builds AdobePrivacyStorage for Dagger: get() fetches SharedPreferences from its provider and
 * passes them on, giving a storage that keeps the status under "adobe_privacy_status" with UNKNOWN
 * as its default.
 */
package com.privoza.delta.analytics.adobe;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AdobePrivacyStorage_Factory implements Factory<AdobePrivacyStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AdobePrivacyStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AdobePrivacyStorage get() {
    // Each call builds a new storage object over whatever preferences the provider returns.
    return newInstance(preferencesProvider.get());
  }

  public static AdobePrivacyStorage_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new AdobePrivacyStorage_Factory(preferencesProvider);
  }

  public static AdobePrivacyStorage newInstance(SharedPreferences preferences) {
    return new AdobePrivacyStorage(preferences);
  }
}
