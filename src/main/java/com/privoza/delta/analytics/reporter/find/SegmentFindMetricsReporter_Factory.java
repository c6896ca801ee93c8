/*
 * Builds SegmentFindMetricsReporter instances for Dagger from a provider of SegmentWrapper. get()
 * takes a wrapper from the provider and passes it through newInstance to the constructor, so each
 * call yields a new reporter. create wraps a provider in a new factory, and newInstance serves
 * callers that already hold a wrapper.
 */
package com.privoza.delta.analytics.reporter.find;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentFindMetricsReporter_Factory implements Factory<SegmentFindMetricsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentFindMetricsReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentFindMetricsReporter get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentFindMetricsReporter_Factory create(Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentFindMetricsReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentFindMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentFindMetricsReporter(segmentWrapper);
  }
}
