/*
 * Dagger factory for Localytics' PrivacyStatus: each get() takes a LocalyticsPrivacyStorage and
 * returns the status it holds.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory implements Factory<com.privoza.delta.analytics.localytics.PrivacyStatus> {
  private final Provider<LocalyticsPrivacyStorage> storageProvider;

  public AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory(Provider<LocalyticsPrivacyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public com.privoza.delta.analytics.localytics.PrivacyStatus get() {
    // Reads storage on every call. LocalyticsPrivacyInteractor gets its initialState through this
    // path, so it starts from whatever is stored when it is built.
    return provideLocalyticsInitialState(storageProvider.get());
  }

  public static AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory create(Provider<LocalyticsPrivacyStorage> storageProvider) {
    return new AnalyticsPrivacyModule_ProvideLocalyticsInitialStateFactory(storageProvider);
  }

  public static com.privoza.delta.analytics.localytics.PrivacyStatus provideLocalyticsInitialState(LocalyticsPrivacyStorage storage) {
    // Throws if the storage returns null, so the interactor never receives a null initial state.
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.provideLocalyticsInitialState(storage));
  }
}
