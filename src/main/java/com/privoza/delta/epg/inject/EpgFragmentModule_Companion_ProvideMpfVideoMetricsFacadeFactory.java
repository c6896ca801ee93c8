/*
 * Builds the guide screen's MpfVideoMetricsFacade from the application and five dependencies
 * wrapped as dagger Lazy values. The six providers are stored at construction. get() resolves the
 * application at once and wraps each of the other five providers with DoubleCheck.lazy. It then
 * passes all six to the static provideMpfVideoMetricsFacade, which calls the module's companion
 * and rejects a null result.
 */
package com.privoza.delta.epg.inject;

import android.app.Application;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new MpfVideoMetricsFacade on every get(); the component scopes it. Everything but the
 * application is handed on lazily.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory implements Factory<MpfVideoMetricsFacade> {
  // Resolved eagerly on every get(), unlike the other five providers.
  private final Provider<Application> applicationProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory(
      Provider<Application> applicationProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.applicationProvider = applicationProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.telemetryProvider = telemetryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public MpfVideoMetricsFacade get() {
    // Each DoubleCheck.lazy wrapper calls its provider at most once, on its first get(), and
    // returns the cached value afterwards. It locks, so concurrent first calls still see one
    // instance. The wrappers are created anew on every call here. A second facade would therefore
    // not share their caches, only whatever the underlying providers scope themselves.
    return provideMpfVideoMetricsFacade(applicationProvider.get(), DoubleCheck.lazy(profileManagerProvider), DoubleCheck.lazy(segmentWrapperProvider), DoubleCheck.lazy(telemetryProvider), DoubleCheck.lazy(featureFlagReaderProvider), DoubleCheck.lazy(profileAccountInteractorProvider));
  }

  public static EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory create(
      Provider<Application> applicationProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<SegmentWrapper> segmentWrapperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadeFactory(applicationProvider, profileManagerProvider, segmentWrapperProvider, telemetryProvider, featureFlagReaderProvider, profileAccountInteractorProvider);
  }

  public static MpfVideoMetricsFacade provideMpfVideoMetricsFacade(Application application,
      Lazy<ProfileManager> profileManager, Lazy<SegmentWrapper> segmentWrapper,
      Lazy<TelemetryProvider> telemetryProvider, Lazy<FeatureFlagReader> featureFlagReader,
      Lazy<ProfileAccountInteractor> profileAccountInteractor) {
    // Throws NullPointerException if the module returns null. The module constructs the facade
    // directly with its constructor, so a result is expected each time.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.provideMpfVideoMetricsFacade(application, profileManager, segmentWrapper, telemetryProvider, featureFlagReader, profileAccountInteractor));
  }
}
