/*
 * Dagger factory that exposes the SegmentWrapperImpl from its provider as an EventsTracker,
 * through AnalyticsModule.provideSegmentEventsTracker.
 */
package com.privoza.delta.analytics.inject;

import com.privoza.delta.analytics.metrics.composite.EventsTracker;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsModule_ProvideSegmentEventsTrackerFactory implements Factory<EventsTracker> {
  private final Provider<SegmentWrapperImpl> segmentWrapperProvider;

  public AnalyticsModule_ProvideSegmentEventsTrackerFactory(Provider<SegmentWrapperImpl> segmentWrapperProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
  }

  @Override
  public EventsTracker get() {
    // Fetches a SegmentWrapperImpl on each call; whether it is a new one depends on the provider
    // given to create().
    return provideSegmentEventsTracker(segmentWrapperProvider.get());
  }

  public static AnalyticsModule_ProvideSegmentEventsTrackerFactory create(Provider<SegmentWrapperImpl> segmentWrapperProvider) {
    return new AnalyticsModule_ProvideSegmentEventsTrackerFactory(segmentWrapperProvider);
  }

  /**
   * The module method returns its argument unchanged, only typed as EventsTracker, and the result
   * is checked for null.
   */
  public static EventsTracker provideSegmentEventsTracker(SegmentWrapperImpl segmentWrapper) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideSegmentEventsTracker(segmentWrapper));
  }
}
