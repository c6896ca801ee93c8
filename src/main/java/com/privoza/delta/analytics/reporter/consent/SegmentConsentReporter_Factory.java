/*
 * Builds SegmentConsentReporter for Dagger. get pulls a SegmentWrapper from its provider each time
 * and constructs a new reporter around it, so this factory keeps no reporter. create wraps a
 * provider in a factory, and newInstance builds a reporter from a wrapper already in hand.
 */
package com.privoza.delta.analytics.reporter.consent;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentConsentReporter_Factory implements Factory<SegmentConsentReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentConsentReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentConsentReporter get() {
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentConsentReporter_Factory create(Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentConsentReporter_Factory(segmentWrapperProvider);
  }

  public static SegmentConsentReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentConsentReporter(segmentWrapper);
  }
}
