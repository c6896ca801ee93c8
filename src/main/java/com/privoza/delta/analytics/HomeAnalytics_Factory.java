/*
 * Dagger factory for HomeAnalytics; each get() builds a new instance whose telemetry is looked up
 * lazily, at most once per instance.
 */
package com.privoza.delta.analytics;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeAnalytics_Factory implements Factory<HomeAnalytics> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public HomeAnalytics_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public HomeAnalytics get() {
    // DoubleCheck.lazy defers the provider call until HomeAnalytics first reports, then keeps that
    // value.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static HomeAnalytics_Factory create(Provider<TelemetryProvider> telemetryProvider) {
    return new HomeAnalytics_Factory(telemetryProvider);
  }

  public static HomeAnalytics newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new HomeAnalytics(telemetryProvider);
  }
}
