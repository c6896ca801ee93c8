/*
 * Dagger factory for AppsFlyer's PrivacyStatus: each get() takes an AppsFlyerPrivacyStorage and
 * returns the status it holds.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory implements Factory<com.privoza.delta.analytics.appsflyer.PrivacyStatus> {
  private final Provider<AppsFlyerPrivacyStorage> storageProvider;

  public AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory(Provider<AppsFlyerPrivacyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public com.privoza.delta.analytics.appsflyer.PrivacyStatus get() {
    // Reads storage anew on each call, so a status saved after the last call shows up on the next
    // one.
    return provideAppsFlyerInitialState(storageProvider.get());
  }

  public static AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory create(Provider<AppsFlyerPrivacyStorage> storageProvider) {
    return new AnalyticsPrivacyModule_ProvideAppsFlyerInitialStateFactory(storageProvider);
  }

  public static com.privoza.delta.analytics.appsflyer.PrivacyStatus provideAppsFlyerInitialState(AppsFlyerPrivacyStorage storage) {
    // Throws a NullPointerException if the storage returns null.
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.provideAppsFlyerInitialState(storage));
  }
}
