/*
 * Supplies a ScreenLoadTracker for Dagger by taking an activity, a screen-load metrics event and a
 * date provider from their providers and handing them to MainActivityModule.providesScreenTracker.
 * Nothing is cached here, so each get() call may yield a new tracker. A null result from the
 * module method is rejected with a NullPointerException.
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
public final class MainActivityModule_ProvidesScreenTrackerFactory implements Factory<ScreenLoadTracker> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider;

  private final Provider<DateProvider> dateProvider;

  public MainActivityModule_ProvidesScreenTrackerFactory(Provider<AppCompatActivity> activityProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    this.activityProvider = activityProvider;
    this.screenLoadMetricsEventProvider = screenLoadMetricsEventProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public ScreenLoadTracker get() {
    // All three providers are resolved in argument order on every call; if one throws, the later
    // ones are not touched and no tracker is built.
    return providesScreenTracker(activityProvider.get(), screenLoadMetricsEventProvider.get(), dateProvider.get());
  }

  public static MainActivityModule_ProvidesScreenTrackerFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<ScreenLoadMetricsEvent> screenLoadMetricsEventProvider,
      Provider<DateProvider> dateProvider) {
    return new MainActivityModule_ProvidesScreenTrackerFactory(activityProvider, screenLoadMetricsEventProvider, dateProvider);
  }

  // Being static, this lets a component call the module method with arguments already in hand,
  // skipping the Provider lookup but keeping the null check.
  public static ScreenLoadTracker providesScreenTracker(AppCompatActivity activity,
      ScreenLoadMetricsEvent screenLoadMetricsEvent, DateProvider dateProvider) {
    return Preconditions.checkNotNullFromProvides(MainActivityModule.providesScreenTracker(activity, screenLoadMetricsEvent, dateProvider));
  }
}
