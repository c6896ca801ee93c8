/*
 * Obtains a WifiManager by passing the Application from contextProvider to
 * CommonModule.provideWifiManager.
 */
package com.privoza.delta.common.inject;

import android.app.Application;
import android.net.wifi.WifiManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CommonModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideWifiManagerFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    // Resolves the Application anew on each call and asks the module again, because the factory
    // keeps no WifiManager.
    return provideWifiManager(contextProvider.get());
  }

  public static CommonModule_ProvideWifiManagerFactory create(
      Provider<Application> contextProvider) {
    return new CommonModule_ProvideWifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Application context) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers of get() never see a null WifiManager.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideWifiManager(context));
  }
}
