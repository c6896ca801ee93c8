/*
 * Builds ChartbeatSectionLandingMetricsReporter for Dagger from a provider of
 * AnalyticsScreenTracker. get() takes a tracker from the provider on every call and passes it
 * through newInstance to the constructor, so each call yields a new reporter. create wraps a
 * provider in a new factory, and newInstance serves callers that already hold a tracker.
 */
package com.privoza.delta.analytics.reporter.home;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChartbeatSectionLandingMetricsReporter_Factory implements Factory<ChartbeatSectionLandingMetricsReporter> {
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartbeatSectionLandingMetricsReporter_Factory(Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartbeatSectionLandingMetricsReporter get() {
    return newInstance(trackerProvider.get());
  }

  public static ChartbeatSectionLandingMetricsReporter_Factory create(Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartbeatSectionLandingMetricsReporter_Factory(trackerProvider);
  }

  public static ChartbeatSectionLandingMetricsReporter newInstance(AnalyticsScreenTracker tracker) {
    return new ChartbeatSectionLandingMetricsReporter(tracker);
  }
}
