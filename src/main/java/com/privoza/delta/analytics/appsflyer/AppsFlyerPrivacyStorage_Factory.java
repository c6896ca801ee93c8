/*
 * Builds AppsFlyerPrivacyStorage for Dagger from SharedPreferences: get() asks the provider each
 * time and constructs a new storage that saves under "appsflyer_privacy_status", the key that
 * keeps it apart from the Adobe status.
 */
package com.privoza.delta.analytics.appsflyer;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppsFlyerPrivacyStorage_Factory implements Factory<AppsFlyerPrivacyStorage> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AppsFlyerPrivacyStorage_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppsFlyerPrivacyStorage get() {
    return newInstance(preferencesProvider.get());
  }

  public static AppsFlyerPrivacyStorage_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new AppsFlyerPrivacyStorage_Factory(preferencesProvider);
  }

  /**
   * Static so the preferences can be passed in directly, without a provider.
   */
  public static AppsFlyerPrivacyStorage newInstance(SharedPreferences preferences) {
    return new AppsFlyerPrivacyStorage(preferences);
  }
}
