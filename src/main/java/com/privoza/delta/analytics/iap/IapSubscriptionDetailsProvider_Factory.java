/*
 * Builds IapSubscriptionDetailsProvider for Dagger: get() fetches SharedPreferences from its
 * provider and constructs a new provider over them, the class that CommonProviderModule binds as
 * SubscriptionDetailsProvider.
 */
package com.privoza.delta.analytics.iap;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IapSubscriptionDetailsProvider_Factory implements Factory<IapSubscriptionDetailsProvider> {
  private final Provider<SharedPreferences> preferencesProvider;

  public IapSubscriptionDetailsProvider_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IapSubscriptionDetailsProvider get() {
    // Each call yields a new object, but instances built over the same preferences read and write
    // the same keys.
    return newInstance(preferencesProvider.get());
  }

  public static IapSubscriptionDetailsProvider_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new IapSubscriptionDetailsProvider_Factory(preferencesProvider);
  }

  public static IapSubscriptionDetailsProvider newInstance(SharedPreferences preferences) {
    return new IapSubscriptionDetailsProvider(preferences);
  }
}
