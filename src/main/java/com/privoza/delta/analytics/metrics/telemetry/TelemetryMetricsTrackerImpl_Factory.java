/*
 * Dagger factory that builds a new TelemetryMetricsTrackerImpl on each get from the
 * TelemetryProvider its Provider supplies; create wraps a provider and newInstance calls the
 * constructor directly.
 */
package com.privoza.delta.analytics.metrics.telemetry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TelemetryMetricsTrackerImpl_Factory implements Factory<TelemetryMetricsTrackerImpl> {
  private final Provider<TelemetryProvider> telemetryProviderProvider;

  public TelemetryMetricsTrackerImpl_Factory(Provider<TelemetryProvider> telemetryProviderProvider) {
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  @Override
  public TelemetryMetricsTrackerImpl get() {
    // The provider is asked again on every call; this factory caches nothing.
    return newInstance(telemetryProviderProvider.get());
  }

  public static TelemetryMetricsTrackerImpl_Factory create(Provider<TelemetryProvider> telemetryProviderProvider) {
    return new TelemetryMetricsTrackerImpl_Factory(telemetryProviderProvider);
  }

  public static TelemetryMetricsTrackerImpl newInstance(TelemetryProvider telemetryProvider) {
    return new TelemetryMetricsTrackerImpl(telemetryProvider);
  }
}
