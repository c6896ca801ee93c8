/*
 * Builds ChartbeatFindMetricsReporter instances for Dagger. The factory keeps a provider of
 * AnalyticsScreenTracker, and each get() asks that provider for a tracker and passes it to
 * newInstance, which calls the reporter's constructor. create wraps a provider in a new factory,
 * and newInstance serves callers that already hold a tracker.
 */
package com.privoza.delta.analytics.reporter.find;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChartbeatFindMetricsReporter_Factory implements Factory<ChartbeatFindMetricsReporter> {
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartbeatFindMetricsReporter_Factory(Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartbeatFindMetricsReporter get() {
    return newInstance(trackerProvider.get());
  }

  public static ChartbeatFindMetricsReporter_Factory create(Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartbeatFindMetricsReporter_Factory(trackerProvider);
  }

  public static ChartbeatFindMetricsReporter newInstance(AnalyticsScreenTracker tracker) {
    return new ChartbeatFindMetricsReporter(tracker);
  }
}
