/*
 * Dagger factory for AnalyticsFacadeImpl, built from a SegmentWrapper to delegate to and an
 * EventsTracker for events and screens.
 */
package com.privoza.delta.analytics.metrics.composite;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AnalyticsFacadeImpl_Factory implements Factory<AnalyticsFacadeImpl> {
  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<EventsTracker> eventsTrackerProvider;

  public AnalyticsFacadeImpl_Factory(Provider<SegmentWrapper> segmentWrapperProvider, Provider<EventsTracker> eventsTrackerProvider) {
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
  }

  @Override
  public AnalyticsFacadeImpl get() {
    // Each call builds a new facade, and AnalyticsFacadeImpl's init block sets it as current, so
    // the last facade built here is the one provideAnalyticsFacade() returns.
    return newInstance(segmentWrapperProvider.get(), eventsTrackerProvider.get());
  }

  public static AnalyticsFacadeImpl_Factory create(Provider<SegmentWrapper> segmentWrapperProvider, Provider<EventsTracker> eventsTrackerProvider) {
    return new AnalyticsFacadeImpl_Factory(segmentWrapperProvider, eventsTrackerProvider);
  }

  /**
   * Calling this directly also replaces the current facade, the same as get() does.
   */
  public static AnalyticsFacadeImpl newInstance(SegmentWrapper segmentWrapper, EventsTracker eventsTracker) {
    return new AnalyticsFacadeImpl(segmentWrapper, eventsTracker);
  }
}
