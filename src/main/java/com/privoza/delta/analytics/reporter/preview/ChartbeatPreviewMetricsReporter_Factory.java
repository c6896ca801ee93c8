/*
 * Lets Dagger build ChartbeatPreviewMetricsReporter. Each get call takes an AnalyticsScreenTracker
 * from the stored provider and passes it to newInstance, which builds a new reporter. create wraps
 * a provider in a new factory, and newInstance calls the constructor directly for callers holding
 * a tracker.
 */
package com.privoza.delta.analytics.reporter.preview;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChartbeatPreviewMetricsReporter_Factory implements Factory<ChartbeatPreviewMetricsReporter> {
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartbeatPreviewMetricsReporter_Factory(Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartbeatPreviewMetricsReporter get() {
    return newInstance(trackerProvider.get());
  }

  public static ChartbeatPreviewMetricsReporter_Factory create(Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartbeatPreviewMetricsReporter_Factory(trackerProvider);
  }

  public static ChartbeatPreviewMetricsReporter newInstance(AnalyticsScreenTracker tracker) {
    return new ChartbeatPreviewMetricsReporter(tracker);
  }
}
