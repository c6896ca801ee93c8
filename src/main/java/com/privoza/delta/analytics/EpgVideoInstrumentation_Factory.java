/*
 * Dagger factory for the live guide's video-load reporter, holding the one telemetry provider that
 * reporter needs.
 */
package com.privoza.delta.analytics;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpgVideoInstrumentation on every get(). Each one looks its telemetry up lazily, once,
 * on its first report.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class EpgVideoInstrumentation_Factory implements Factory<EpgVideoInstrumentation> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public EpgVideoInstrumentation_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public EpgVideoInstrumentation get() {
    // A new DoubleCheck Lazy per call, so instances never share a cached telemetry lookup.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static EpgVideoInstrumentation_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new EpgVideoInstrumentation_Factory(telemetryProvider);
  }

  /**
   * Takes a ready Lazy, for callers that build the reporter without this factory.
   */
  public static EpgVideoInstrumentation newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new EpgVideoInstrumentation(telemetryProvider);
  }
}
