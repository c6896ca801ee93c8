/*
 * Builds the ScreenLoadTracker for the activity by passing the AppCompatActivity, a
 * ScreenLoadMetricsEvent and a DateProvider to MainActivityModule.Companion.providesScreenTracker.
 * create() or the constructor stores the three providers, and each get() call resolves them in
 * argument order. The static providesScreenTracker method lets code that already holds all three
 * skip the providers.
 */
package com.privoza.delta.main.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.analytics.reporter.performance.ScreenLoadMetricsEvent;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_Companion_ProvidesScreenTrackerFactory implements Factory<ScreenLoadTracker> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider;

  // Provider of a DateProvider; the field name drops the usual Provider suffix, so
  // dateProvider.get() yields a DateProvider, not a date.
  private final Provider<DateProvider> dateProvider;

  public MainActivityModule_Companion_ProvidesScreenTrackerFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    this.activityProvider = activityProvider;
    this.screenLoadMetricsEventProvider = screenLoadMetricsEventProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public ScreenLoadTracker get() {
    // The activity, the metrics event and the date provider are fetched in that order, left to
    // right.
    return providesScreenTracker(activityProvider.get(), screenLoadMetricsEventProvider.get(), dateProvider.get());
  }

  public static MainActivityModule_Companion_ProvidesScreenTrackerFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    return new MainActivityModule_Companion_ProvidesScreenTrackerFactory(activityProvider, screenLoadMetricsEventProvider, dateProvider);
  }

  public static ScreenLoadTracker providesScreenTracker(AppCompatActivity activity,
      ScreenLoadMetricsEvent screenLoadMetricsEvent, DateProvider dateProvider) {
    // A null tracker from the Companion method fails at once with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.providesScreenTracker(activity, screenLoadMetricsEvent, dateProvider));
  }
}
