/*
 * Lets Dagger build SegmentLiveEpgMetricsReporter. Each get call takes a SegmentWrapper from the
 * stored provider and builds a new reporter through newInstance. create wraps a provider in a new
 * factory, and newInstance calls the constructor directly with a wrapper already in hand.
 */
package com.privoza.delta.analytics.reporter.liveepg;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentLiveEpgMetricsReporter_Factory implements Factory<SegmentLiveEpgMetricsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentLiveEpgMetricsReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentLiveEpgMetricsReporter get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentLiveEpgMetricsReporter_Factory create(Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentLiveEpgMetricsReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentLiveEpgMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentLiveEpgMetricsReporter(segmentWrapper);
  }
}
