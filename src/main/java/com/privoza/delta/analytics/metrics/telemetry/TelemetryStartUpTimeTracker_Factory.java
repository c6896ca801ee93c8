/*
 * Dagger factory for TelemetryStartUpTimeTracker: each get takes one value from each of its three
 * Providers and builds a new tracker through newInstance. The tracker keeps its start time per
 * instance, so a start time set on one instance is invisible to another, and the start and the
 * first-screen report must reach the same object.
 */
package com.privoza.delta.analytics.metrics.telemetry;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TelemetryStartUpTimeTracker_Factory implements Factory<TelemetryStartUpTimeTracker> {
  private final Provider<TelemetryProvider> telemetryProviderProvider;

  private final Provider<DateProvider> dateProviderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public TelemetryStartUpTimeTracker_Factory(Provider<TelemetryProvider> telemetryProviderProvider, Provider<DateProvider> dateProviderProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.telemetryProviderProvider = telemetryProviderProvider;
    this.dateProviderProvider = dateProviderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public TelemetryStartUpTimeTracker get() {
    // Arguments go in constructor order: telemetry provider, date provider, plugin.
    return newInstance(telemetryProviderProvider.get(), dateProviderProvider.get(), frontDoorPluginProvider.get());
  }

  public static TelemetryStartUpTimeTracker_Factory create(Provider<TelemetryProvider> telemetryProviderProvider, Provider<DateProvider> dateProviderProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new TelemetryStartUpTimeTracker_Factory(telemetryProviderProvider, dateProviderProvider, frontDoorPluginProvider);
  }

  /**
   * Lets callers build the tracker from instances they already hold.
   */
  public static TelemetryStartUpTimeTracker newInstance(TelemetryProvider telemetryProvider, DateProvider dateProvider, FrontDoorPlugin frontDoorPlugin) {
    return new TelemetryStartUpTimeTracker(telemetryProvider, dateProvider, frontDoorPlugin);
  }
}
