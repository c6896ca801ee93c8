/*
 * Builds ChartBeatSettingsReporter instances for injection, handing each one the tracker its
 * provider yields.
 */
package com.privoza.delta.analytics.reporter.settings;

import com.privoza.delta.analytics.metrics.screentrack.ChartBeatTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChartBeatSettingsReporter_Factory implements Factory<ChartBeatSettingsReporter> {
  private final Provider<ChartBeatTracker> trackerProvider;

  public ChartBeatSettingsReporter_Factory(Provider<ChartBeatTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartBeatSettingsReporter get() {
    // The provider is asked again on every get(), and each call constructs a new reporter; whether
    // the tracker is shared depends on how the provider is bound.
    return newInstance(trackerProvider.get());
  }

  public static ChartBeatSettingsReporter_Factory create(Provider<ChartBeatTracker> trackerProvider) {
    return new ChartBeatSettingsReporter_Factory(trackerProvider);
  }

  /**
   * Builds a reporter directly from a tracker that is already in hand.
   */
  public static ChartBeatSettingsReporter newInstance(ChartBeatTracker tracker) {
    return new ChartBeatSettingsReporter(tracker);
  }
}
