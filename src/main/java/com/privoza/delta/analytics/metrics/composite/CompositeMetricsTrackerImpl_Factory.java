/*
 * Dagger factory that builds a CompositeMetricsTrackerImpl over a set of EventsTracker instances.
 */
package com.privoza.delta.analytics.metrics.composite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class CompositeMetricsTrackerImpl_Factory implements Factory<CompositeMetricsTrackerImpl> {
  /**
   * The set's contents decide which trackers each event reaches. An empty set gives a composite
   * that does nothing with each event and raises no error.
   */
  private final Provider<Set<EventsTracker>> trackersProvider;

  public CompositeMetricsTrackerImpl_Factory(Provider<Set<EventsTracker>> trackersProvider) {
    this.trackersProvider = trackersProvider;
  }

  @Override
  public CompositeMetricsTrackerImpl get() {
    // Builds a new composite on every call, over whatever set the provider returns at that moment.
    return newInstance(trackersProvider.get());
  }

  public static CompositeMetricsTrackerImpl_Factory create(Provider<Set<EventsTracker>> trackersProvider) {
    return new CompositeMetricsTrackerImpl_Factory(trackersProvider);
  }

  public static CompositeMetricsTrackerImpl newInstance(Set<EventsTracker> trackers) {
    return new CompositeMetricsTrackerImpl(trackers);
  }
}
