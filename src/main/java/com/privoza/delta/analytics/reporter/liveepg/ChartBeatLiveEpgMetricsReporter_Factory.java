/*
 * Lets Dagger build ChartBeatLiveEpgMetricsReporter. Each get call takes a tracker from the stored
 * provider and builds a new reporter through newInstance. create wraps a provider in a new
 * factory, and newInstance calls the constructor directly with a tracker already in hand.
 */
package com.privoza.delta.analytics.reporter.liveepg;

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChartBeatLiveEpgMetricsReporter_Factory implements Factory<ChartBeatLiveEpgMetricsReporter> {
  private final Provider<AnalyticsScreenTracker> trackerProvider;

  public ChartBeatLiveEpgMetricsReporter_Factory(Provider<AnalyticsScreenTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ChartBeatLiveEpgMetricsReporter get() {
    return newInstance(trackerProvider.get());
  }

  public static ChartBeatLiveEpgMetricsReporter_Factory create(Provider<AnalyticsScreenTracker> trackerProvider) {
    return new ChartBeatLiveEpgMetricsReporter_Factory(trackerProvider);
  }

  public static ChartBeatLiveEpgMetricsReporter newInstance(AnalyticsScreenTracker tracker) {
    return new ChartBeatLiveEpgMetricsReporter(tracker);
  }
}
