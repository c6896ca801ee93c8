/*
 * Lets Dagger build SegmentPreviewMetricsReporter. Each get call takes a SegmentWrapper from the
 * stored provider and builds a new reporter through newInstance. create wraps a provider in a new
 * factory, and newInstance calls the constructor directly for callers already holding a wrapper.
 */
package com.privoza.delta.analytics.reporter.preview;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentPreviewMetricsReporter_Factory implements Factory<SegmentPreviewMetricsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentPreviewMetricsReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentPreviewMetricsReporter get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentPreviewMetricsReporter_Factory create(Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentPreviewMetricsReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentPreviewMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentPreviewMetricsReporter(segmentWrapper);
  }
}
