/*
 * Builds AppLaunchActivityDispatcher objects for a Dagger graph from an AppLaunchInteractor and a
 * TelemetryStartUpTimeTracker. get() pulls one value from each provider and passes both to
 * newInstance, which calls the constructor; create() only wraps the providers. No instance is
 * kept, so each get() yields a fresh dispatcher unless the providers or a wrapping scope reuse
 * objects.
 */
package com.privoza.delta.launch;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.common.launch.AppLaunchInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityDispatcher_Factory implements Factory<AppLaunchActivityDispatcher> {
  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  public AppLaunchActivityDispatcher_Factory(
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider) {
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
  }

  @Override
  public AppLaunchActivityDispatcher get() {
    // Java evaluates arguments left to right, so the interactor provider is queried before the
    // tracker provider.
    return newInstance(appLaunchInteractorProvider.get(), telemetryStartUpTimeTrackerProvider.get());
  }

  public static AppLaunchActivityDispatcher_Factory create(
      Provider<AppLaunchInteractor> appLaunchInteractorProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider) {
    return new AppLaunchActivityDispatcher_Factory(appLaunchInteractorProvider, telemetryStartUpTimeTrackerProvider);
  }

  /**
   * Direct constructor path for callers that already hold both dependencies, with no provider
   * involved.
   */
  public static AppLaunchActivityDispatcher newInstance(AppLaunchInteractor appLaunchInteractor,
      TelemetryStartUpTimeTracker telemetryStartUpTimeTracker) {
    return new AppLaunchActivityDispatcher(appLaunchInteractor, telemetryStartUpTimeTracker);
  }
}
