/*
 * A Dagger factory for TelemetryErrorReporter: get() fetches a TelemetryProvider and builds a new
 * reporter around it, while create() and newInstance() let callers wrap a provider or build from a
 * ready value.
 */
package com.privoza.delta.analytics.metrics.error;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TelemetryErrorReporter_Factory implements Factory<TelemetryErrorReporter> {
  private final Provider<TelemetryProvider> telemetryProviderProvider;

  public TelemetryErrorReporter_Factory(Provider<TelemetryProvider> telemetryProviderProvider) {
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  @Override
  public TelemetryErrorReporter get() {
    // The provider is asked again on each call, so a new reporter is built every time.
    return newInstance(telemetryProviderProvider.get());
  }

  public static TelemetryErrorReporter_Factory create(Provider<TelemetryProvider> telemetryProviderProvider) {
    return new TelemetryErrorReporter_Factory(telemetryProviderProvider);
  }

  public static TelemetryErrorReporter newInstance(TelemetryProvider telemetryProvider) {
    return new TelemetryErrorReporter(telemetryProvider);
  }
}
