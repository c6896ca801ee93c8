/*
 * Builds SegmentBannerMetricsReporter for Dagger from a provider of the concrete
 * SegmentWrapperImpl. get() takes a wrapper from the provider on every call and passes it through
 * newInstance to the constructor, so each call yields a new reporter. create wraps a provider in a
 * new factory, and newInstance serves callers that already hold a wrapper.
 */
package com.privoza.delta.analytics.reporter.home.banner;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentBannerMetricsReporter_Factory implements Factory<SegmentBannerMetricsReporter> {
  private final Provider<SegmentWrapperImpl> segmentWrapperProvider;

  public SegmentBannerMetricsReporter_Factory(Provider<SegmentWrapperImpl> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentBannerMetricsReporter get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentBannerMetricsReporter_Factory create(Provider<SegmentWrapperImpl> segmentWrapperProvider) {
    return new SegmentBannerMetricsReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentBannerMetricsReporter newInstance(SegmentWrapperImpl segmentWrapper) {
    return new SegmentBannerMetricsReporter(segmentWrapper);
  }
}
