/*
 * Creates WelcomeScreenProvider objects for injection from a DcgConfigManager provider and a
 * DataManager provider; get reads both on each call and forwards them through newInstance to the
 * constructor.
 */
package com.privoza.delta.datamanager.repository.onboarding.interactor;

import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class WelcomeScreenProvider_Factory implements Factory<WelcomeScreenProvider> {
  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public WelcomeScreenProvider_Factory(Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  // The config manager provider is read before the data manager provider, matching the argument
  // order of newInstance, and each call yields a new WelcomeScreenProvider.
  @Override
  public WelcomeScreenProvider get() {
    return newInstance(dcgConfigManagerProvider.get(), dataManagerProvider.get());
  }

  // Static entry point that wraps the two providers without reading them.
  public static WelcomeScreenProvider_Factory create(
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new WelcomeScreenProvider_Factory(dcgConfigManagerProvider, dataManagerProvider);
  }

  public static WelcomeScreenProvider newInstance(DcgConfigManager dcgConfigManager,
      DataManager dataManager) {
    return new WelcomeScreenProvider(dcgConfigManager, dataManager);
  }
}
