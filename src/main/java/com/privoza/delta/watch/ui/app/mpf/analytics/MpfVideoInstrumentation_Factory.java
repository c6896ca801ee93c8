/*
 * Wires MpfVideoInstrumentation into Dagger. The factory keeps one telemetry Provider and turns it
 * into a Lazy for each instance, so building the instrumentation never forces telemetry to be
 * built.
 */
package com.privoza.delta.watch.ui.app.mpf.analytics;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MpfVideoInstrumentation on every get(). Each one looks its telemetry up lazily, once,
 * on its first report.
 */
@DaggerGenerated
@SuppressWarnings("cast")
public final class MpfVideoInstrumentation_Factory implements Factory<MpfVideoInstrumentation> {
  private final Provider<TelemetryProvider> telemetryProvider;

  public MpfVideoInstrumentation_Factory(Provider<TelemetryProvider> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public MpfVideoInstrumentation get() {
    // DoubleCheck.lazy gives each instance its own Lazy around the shared provider, and that Lazy
    // caches its result even across threads. Two instrumentations share telemetry only if the
    // provider itself returns the same object.
    return newInstance(DoubleCheck.lazy(telemetryProvider));
  }

  public static MpfVideoInstrumentation_Factory create(
      Provider<TelemetryProvider> telemetryProvider) {
    return new MpfVideoInstrumentation_Factory(telemetryProvider);
  }

  public static MpfVideoInstrumentation newInstance(Lazy<TelemetryProvider> telemetryProvider) {
    return new MpfVideoInstrumentation(telemetryProvider);
  }
}
