/*
 * Dagger factory for Adobe's PrivacyStatus: each get() takes an AdobePrivacyStorage and returns
 * the status it holds.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.adobe.AdobePrivacyStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory implements Factory<com.privoza.delta.analytics.adobe.PrivacyStatus> {
  private final Provider<AdobePrivacyStorage> storageProvider;

  public AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory(Provider<AdobePrivacyStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public com.privoza.delta.analytics.adobe.PrivacyStatus get() {
    // Storage is asked on every call, so the value is the status saved at that moment, not when
    // the graph was built.
    return provideAdobeInitialState(storageProvider.get());
  }

  public static AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory create(Provider<AdobePrivacyStorage> storageProvider) {
    return new AnalyticsPrivacyModule_ProvideAdobeInitialStateFactory(storageProvider);
  }

  public static com.privoza.delta.analytics.adobe.PrivacyStatus provideAdobeInitialState(AdobePrivacyStorage storage) {
    // Throws if the storage returns null.
    return Preconditions.checkNotNullFromProvides(AnalyticsPrivacyModule.provideAdobeInitialState(storage));
  }
}
