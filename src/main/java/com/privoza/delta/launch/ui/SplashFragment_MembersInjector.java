/*
 * Fills three fields of an existing SplashFragment for Dagger rather than constructing one.
 * injectMembers resolves each Provider once per call and assigns the start-up time tracker, the
 * splash screen tracker and the build config provider in that order. The static inject methods let
 * a single field be set on its own. The target fields are written directly, so they must stay
 * non-private and visible from this package.
 */
package com.privoza.delta.launch.ui;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker;
import com.privoza.delta.build.BuildConfigProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<TelemetryStartUpTimeTracker> startUpTimeTrackerProvider;

  private final Provider<SplashScreenTracker> splashScreenTrackerProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  public SplashFragment_MembersInjector(
      Provider<TelemetryStartUpTimeTracker> startUpTimeTrackerProvider,
      Provider<SplashScreenTracker> splashScreenTrackerProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.startUpTimeTrackerProvider = startUpTimeTrackerProvider;
    this.splashScreenTrackerProvider = splashScreenTrackerProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  // Returns the injector typed as the MembersInjector interface, and a new injector is made on
  // every call.
  public static MembersInjector<SplashFragment> create(
      Provider<TelemetryStartUpTimeTracker> startUpTimeTrackerProvider,
      Provider<SplashScreenTracker> splashScreenTrackerProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new SplashFragment_MembersInjector(startUpTimeTrackerProvider, splashScreenTrackerProvider, buildConfigProvider);
  }

  // This must run before the fragment reads any of the three fields; calling it again replaces
  // them with whatever the providers return at that time.
  @Override
  public void injectMembers(SplashFragment instance) {
    injectStartUpTimeTracker(instance, startUpTimeTrackerProvider.get());
    injectSplashScreenTracker(instance, splashScreenTrackerProvider.get());
    injectBuildConfigProvider(instance, buildConfigProvider.get());
  }

  // The annotation records the fully qualified field this method writes, so renaming or moving
  // that field must be mirrored here.
  @InjectedFieldSignature("com.privoza.delta.launch.ui.SplashFragment.startUpTimeTracker")
  public static void injectStartUpTimeTracker(SplashFragment instance,
      TelemetryStartUpTimeTracker startUpTimeTracker) {
    instance.startUpTimeTracker = startUpTimeTracker;
  }

  @InjectedFieldSignature("com.privoza.delta.launch.ui.SplashFragment.splashScreenTracker")
  public static void injectSplashScreenTracker(SplashFragment instance,
      SplashScreenTracker splashScreenTracker) {
    instance.splashScreenTracker = splashScreenTracker;
  }

  @InjectedFieldSignature("com.privoza.delta.launch.ui.SplashFragment.buildConfigProvider")
  public static void injectBuildConfigProvider(SplashFragment instance,
      BuildConfigProvider buildConfigProvider) {
    instance.buildConfigProvider = buildConfigProvider;
  }
}
