/*
 * Builds HomeScreenCollectionItemsRenderedMetricsReporter for Dagger from a provider of
 * SegmentWrapper. get() takes a wrapper from the provider on every call and passes it through
 * newInstance to the constructor, so each call yields a new reporter. create wraps a provider in a
 * new factory, and newInstance serves callers that already hold a wrapper and want a reporter
 * directly.
 */
package com.privoza.delta.analytics.reporter.home.personalised;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeScreenCollectionItemsRenderedMetricsReporter_Factory implements Factory<HomeScreenCollectionItemsRenderedMetricsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public HomeScreenCollectionItemsRenderedMetricsReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public HomeScreenCollectionItemsRenderedMetricsReporter get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static HomeScreenCollectionItemsRenderedMetricsReporter_Factory create(Provider<SegmentWrapper> segmentWrapperProvider) {
    return new HomeScreenCollectionItemsRenderedMetricsReporter_Factory(segmentWrapperProvider);
  }

  public static HomeScreenCollectionItemsRenderedMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new HomeScreenCollectionItemsRenderedMetricsReporter(segmentWrapper);
  }
}
