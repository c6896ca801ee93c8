/*
 * Builds SegmentSectionLandingMetricsReporter for Dagger from a provider of the application
 * context and a provider of SegmentWrapper. get() resolves both providers on every call, in
 * constructor order, and hands the results to newInstance, so each call yields a new reporter.
 * create wraps the two providers in a new factory, and newInstance serves callers that already
 * hold both objects.
 */
package com.privoza.delta.analytics.reporter.home;

import android.content.Context;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentSectionLandingMetricsReporter_Factory implements Factory<SegmentSectionLandingMetricsReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentSectionLandingMetricsReporter_Factory(Provider<Context> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider) {
    this.contextProvider = contextProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentSectionLandingMetricsReporter get() {
    // Context comes before the wrapper, matching the reporter's constructor. If that parameter
    // order changes, this call, newInstance and create must change with it.
    return newInstance(contextProvider.get(), segmentWrapperProvider.get());
  }

  public static SegmentSectionLandingMetricsReporter_Factory create(Provider<Context> contextProvider, Provider<SegmentWrapper> segmentWrapperProvider) {
    return new SegmentSectionLandingMetricsReporter_Factory(contextProvider, segmentWrapperProvider);
  }

  public static SegmentSectionLandingMetricsReporter newInstance(Context context, SegmentWrapper segmentWrapper) {
    return new SegmentSectionLandingMetricsReporter(context, segmentWrapper);
  }
}
