/*
 * Dagger Factory for DiscoveryServer with six providers, one per constructor argument: on each
 * get() it asks every provider for a value and passes them to the constructor in the order
 * connectivity manager, Wi-Fi manager, FrontDoorPlugin, feature flag reader, profile interactor,
 * schedulers. It caches nothing, so each get() builds a new server.
 */
package com.privoza.delta.discovery.server;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DiscoveryServer_Factory implements Factory<DiscoveryServer> {
  /**
   * ConnectivityManager and WifiManager are Android system services; here they come from providers
   * like every other argument.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Named profileInteractorProvider, it yields a ProfileAccountInteractor, which newInstance
   * passes on as profileInteractor.
   */
  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  /**
   * Despite the field name, this is a Provider whose get() returns the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the providers only; no dependency is built until get().
   */
  public DiscoveryServer_Factory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DiscoveryServer get() {
    // Providers are called left to right, so if one throws, none after it is asked.
    return newInstance(connectivityManagerProvider.get(), wifiManagerProvider.get(), frontDoorPluginProvider.get(), featureFlagReaderProvider.get(), profileInteractorProvider.get(), schedulerProvider.get());
  }

  public static DiscoveryServer_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<WifiManager> wifiManagerProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DiscoveryServer_Factory(connectivityManagerProvider, wifiManagerProvider, frontDoorPluginProvider, featureFlagReaderProvider, profileInteractorProvider, schedulerProvider);
  }

  /**
   * Builds a server from values in hand without providers; its parameters keep the constructor's
   * order.
   */
  public static DiscoveryServer newInstance(ConnectivityManager connectivityManager,
      WifiManager wifiManager, FrontDoorPlugin frontDoorPlugin,
      FeatureFlagReader featureFlagReader, ProfileAccountInteractor profileInteractor,
      SchedulerProvider schedulerProvider) {
    return new DiscoveryServer(connectivityManager, wifiManager, frontDoorPlugin, featureFlagReader, profileInteractor, schedulerProvider);
  }
}
