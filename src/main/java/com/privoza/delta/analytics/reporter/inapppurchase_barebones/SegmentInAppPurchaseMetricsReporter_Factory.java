/*
 * Builds the inapppurchase_barebones SegmentInAppPurchaseMetricsReporter for Dagger from a
 * provider of SegmentWrapper. get() takes a wrapper from the provider on every call and passes it
 * through newInstance to the constructor, so each call yields a new reporter. create wraps a
 * provider in a new factory, and newInstance serves callers that already hold a wrapper.
 */
package com.privoza.delta.analytics.reporter.inapppurchase_barebones;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentInAppPurchaseMetricsReporter_Factory implements Factory<SegmentInAppPurchaseMetricsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentInAppPurchaseMetricsReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentInAppPurchaseMetricsReporter get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentInAppPurchaseMetricsReporter_Factory create(Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentInAppPurchaseMetricsReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentInAppPurchaseMetricsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentInAppPurchaseMetricsReporter(segmentWrapper);
  }
}
