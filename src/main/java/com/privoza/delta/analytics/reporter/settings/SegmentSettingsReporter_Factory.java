/*
 * Builds SegmentSettingsReporter instances for injection from a SegmentWrapper provider.
 */
package com.privoza.delta.analytics.reporter.settings;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SegmentSettingsReporter_Factory implements Factory<SegmentSettingsReporter> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  public SegmentSettingsReporter_Factory(Provider<SegmentWrapper> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public SegmentSettingsReporter get() {
    // Each get() asks the provider again and constructs a fresh reporter around whatever wrapper
    // the provider returns.
    return newInstance(segmentWrapperProvider.get());
  }

  public static SegmentSettingsReporter_Factory create(Provider<SegmentWrapper> segmentWrapperProvider) {
    // create keeps the provider unresolved, so no wrapper is fetched until get() runs.
    return new SegmentSettingsReporter_Factory(segmentWrapperProvider);
  }

  /**
   * Builds a reporter directly when the wrapper is already available.
   */
  public static SegmentSettingsReporter newInstance(SegmentWrapper segmentWrapper) {
    return new SegmentSettingsReporter(segmentWrapper);
  }
}
