/*
 * Dagger factory that builds a LocalyticsPrivacyInteractor from the PrivacyStatus its provider
 * yields. create() wraps a provider, and get() and newInstance() build the interactor.
 */
package com.privoza.delta.analytics.localytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalyticsPrivacyInteractor_Factory implements Factory<LocalyticsPrivacyInteractor> {
  private final Provider<PrivacyStatus> initialStateProvider;

  public LocalyticsPrivacyInteractor_Factory(Provider<PrivacyStatus> initialStateProvider) {
    this.initialStateProvider = initialStateProvider;
  }

  @Override
  public LocalyticsPrivacyInteractor get() {
    // Reads the provider on every call, so each call gets the status current at that moment and a
    // new interactor.
    return newInstance(initialStateProvider.get());
  }

  public static LocalyticsPrivacyInteractor_Factory create(Provider<PrivacyStatus> initialStateProvider) {
    return new LocalyticsPrivacyInteractor_Factory(initialStateProvider);
  }

  public static LocalyticsPrivacyInteractor newInstance(PrivacyStatus initialState) {
    return new LocalyticsPrivacyInteractor(initialState);
  }
}
