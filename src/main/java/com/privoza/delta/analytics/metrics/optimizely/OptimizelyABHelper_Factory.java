/*
 * A Dagger factory that pairs a SegmentWrapper with a FeatureFlagReader to build
 * OptimizelyABHelper, through get() from providers or newInstance() from ready values.
 */
package com.privoza.delta.analytics.metrics.optimizely;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies OptimizelyABHelper, building a new one on every get() call.
 */
@DaggerGenerated
public final class OptimizelyABHelper_Factory implements Factory<OptimizelyABHelper> {
  /**
   * SegmentWrapper is an interface; the bound implementation arrives through this provider.
   */
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public OptimizelyABHelper_Factory(Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public OptimizelyABHelper get() {
    // Never caches, so if the helper is to be one shared instance, that sharing has to come from
    // whatever holds this factory.
    return newInstance(segmentWrapperProvider.get(), featureFlagReaderProvider.get());
  }

  public static OptimizelyABHelper_Factory create(Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new OptimizelyABHelper_Factory(segmentWrapperProvider, featureFlagReaderProvider);
  }

  /**
   * Argument order follows the helper's constructor: Segment client first, flag reader second.
   */
  public static OptimizelyABHelper newInstance(SegmentWrapper segmentWrapper,
      FeatureFlagReader featureFlagReader) {
    return new OptimizelyABHelper(segmentWrapper, featureFlagReader);
  }
}
