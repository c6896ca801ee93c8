/*
 * Builds ChartbeatDetailScreenReporter for Dagger from an AnalyticsScreenTracker provider. get
 * asks the provider for a tracker on every call and returns a new reporter, so whether reporters
 * share a tracker depends on how the provider is bound. create makes the factory, and newInstance
 * takes a tracker directly.
 */
package com.privoza.delta.analytics.reporter.detailscreen;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChartbeatDetailScreenReporter_Factory implements Factory<ChartbeatDetailScreenReporter> {
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartbeatDetailScreenReporter_Factory(Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartbeatDetailScreenReporter get() {
    return newInstance(trackerProvider.get());
  }

  public static ChartbeatDetailScreenReporter_Factory create(Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartbeatDetailScreenReporter_Factory(trackerProvider);
  }

  public static ChartbeatDetailScreenReporter newInstance(AnalyticsScreenTracker tracker) {
    return new ChartbeatDetailScreenReporter(tracker);
  }
}
