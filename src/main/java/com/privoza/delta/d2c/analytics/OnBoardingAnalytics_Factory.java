/*
 * Dagger factory for OnBoardingAnalytics: each get() resolves the TelemetryProvider and returns a
 * new analytics object, since the class carries no scope annotation.
 */
package com.privoza.delta.d2c.analytics;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingAnalytics_Factory implements Factory<OnBoardingAnalytics> {
  private final Provider<TelemetryProvider> telemetryProviderProvider;

  public OnBoardingAnalytics_Factory(Provider<TelemetryProvider> telemetryProviderProvider) {
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  @Override
  public OnBoardingAnalytics get() {
    // The telemetry provider is looked up on every call, so its own binding decides whether
    // instances share one.
    return newInstance(telemetryProviderProvider.get());
  }

  public static OnBoardingAnalytics_Factory create(Provider<TelemetryProvider> telemetryProviderProvider) {
    return new OnBoardingAnalytics_Factory(telemetryProviderProvider);
  }

  /**
   * Lets a component that already holds the provider skip the lookup.
   */
  public static OnBoardingAnalytics newInstance(TelemetryProvider telemetryProvider) {
    return new OnBoardingAnalytics(telemetryProvider);
  }
}
