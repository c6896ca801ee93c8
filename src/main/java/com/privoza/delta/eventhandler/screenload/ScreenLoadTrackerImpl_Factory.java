/*
 * Assembles ScreenLoadTrackerImpl objects from three Providers: an androidx Lifecycle, a
 * ScreenLoadMetricsEvent and a DateProvider. The constructor and create() store all three without
 * resolving them. get() resolves them and passes them, in that fixed order, to newInstance, which
 * hands them to the tracker's constructor.
 */
package com.privoza.delta.eventhandler.screenload;

import androidx.lifecycle.Lifecycle;

import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ScreenLoadTrackerImpl_Factory implements Factory<ScreenLoadTrackerImpl> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider;

  private final Provider<DateProvider> dateProvider;

  public ScreenLoadTrackerImpl_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.screenLoadMetricsEventProvider = screenLoadMetricsEventProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public ScreenLoadTrackerImpl get() {
    // Java evaluates arguments left to right, so the lifecycle is fetched first, then the metrics
    // event, then the date provider; an exception from an earlier provider means the later ones
    // are never called.
    return newInstance(lifecycleProvider.get(), screenLoadMetricsEventProvider.get(), dateProvider.get());
  }

  public static ScreenLoadTrackerImpl_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    return new ScreenLoadTrackerImpl_Factory(lifecycleProvider, screenLoadMetricsEventProvider, dateProvider);
  }

  public static ScreenLoadTrackerImpl newInstance(Lifecycle lifecycle,
      ScreenLoadMetricsEvent screenLoadMetricsEvent, DateProvider dateProvider) {
    return new ScreenLoadTrackerImpl(lifecycle, screenLoadMetricsEvent, dateProvider);
  }
}
