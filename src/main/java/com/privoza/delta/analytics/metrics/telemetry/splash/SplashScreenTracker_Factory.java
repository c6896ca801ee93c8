/*
 * Dagger factory that builds a new SplashScreenTracker on each get from the TelemetryProvider its
 * Provider yields; create only stores the provider and newInstance calls the constructor.
 */
package com.privoza.delta.analytics.metrics.telemetry.splash;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SplashScreenTracker_Factory implements Factory<SplashScreenTracker> {
  private final Provider<TelemetryProvider> telemetryProviderProvider;

  public SplashScreenTracker_Factory(Provider<TelemetryProvider> telemetryProviderProvider) {
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  @Override
  public SplashScreenTracker get() {
    // Nothing is cached here, so each call asks the provider again and returns a fresh tracker.
    return newInstance(telemetryProviderProvider.get());
  }

  public static SplashScreenTracker_Factory create(Provider<TelemetryProvider> telemetryProviderProvider) {
    return new SplashScreenTracker_Factory(telemetryProviderProvider);
  }

  public static SplashScreenTracker newInstance(TelemetryProvider telemetryProvider) {
    return new SplashScreenTracker(telemetryProvider);
  }
}
