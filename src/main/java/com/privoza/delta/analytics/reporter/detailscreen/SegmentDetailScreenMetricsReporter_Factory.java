/*
 * Builds SegmentDetailScreenMetricsReporter for Dagger. get resolves a Report from its provider on
 * each call and wraps it in a new reporter. create makes the factory from the provider, and
 * newInstance builds a reporter from a Report in hand.
 */
package com.privoza.delta.analytics.reporter.detailscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentDetailScreenMetricsReporter_Factory implements Factory<SegmentDetailScreenMetricsReporter> {
  private final Provider<Report> reportProvider;

  public SegmentDetailScreenMetricsReporter_Factory(Provider<Report> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public SegmentDetailScreenMetricsReporter get() {
    return newInstance(reportProvider.get());
  }

  public static SegmentDetailScreenMetricsReporter_Factory create(Provider<Report> reportProvider) {
    return new SegmentDetailScreenMetricsReporter_Factory(reportProvider);
  }

  public static SegmentDetailScreenMetricsReporter newInstance(Report report) {
    return new SegmentDetailScreenMetricsReporter(report);
  }
}
