/*
 * Builds an MpfVideoMetricsFacade through MpfWatchModule.provideMpfVideoMetricsFacade from the
 * host Fragment plus five collaborators: a profile manager, a segment wrapper, a telemetry
 * provider, a feature flag reader and a profile account interactor. Only the Fragment is resolved
 * when get() runs. The other five are wrapped with DoubleCheck.lazy, so none of them is obtained
 * until the facade first calls get() on its Lazy handle. The facade built here is the input that
 * the two metrics-facade LifecycleObserver factories consume through their providers.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;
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

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory implements Factory<MpfVideoMetricsFacade> {
  private final MpfWatchModule module;

  // The only dependency resolved eagerly, because the module receives the Fragment as a plain
  // value.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<SegmentWrapper> segmentWrapperProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  public MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory(MpfWatchModule module, Provider<Fragment> fragmentProvider, Provider<ProfileManager> profileManagerProvider, Provider<SegmentWrapper> segmentWrapperProvider, Provider<TelemetryProvider> telemetryProviderProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.segmentWrapperProvider = segmentWrapperProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
  }

  @Override
  public MpfVideoMetricsFacade get() {
    // Each DoubleCheck.lazy handle resolves its provider at most once, on its first get(), and
    // returns that same value afterwards. Collaborators the facade never touches are therefore not
    // created through this path.
    return provideMpfVideoMetricsFacade(module, fragmentProvider.get(), DoubleCheck.lazy(profileManagerProvider), DoubleCheck.lazy(segmentWrapperProvider), DoubleCheck.lazy(telemetryProviderProvider), DoubleCheck.lazy(featureFlagReaderProvider), DoubleCheck.lazy(profileAccountInteractorProvider));
  }

  public static MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory create(MpfWatchModule module, Provider<Fragment> fragmentProvider, Provider<ProfileManager> profileManagerProvider, Provider<SegmentWrapper> segmentWrapperProvider, Provider<TelemetryProvider> telemetryProviderProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ProfileAccountInteractor> profileAccountInteractorProvider) {
    return new MpfWatchModule_ProvideMpfVideoMetricsFacadeFactory(module, fragmentProvider, profileManagerProvider, segmentWrapperProvider, telemetryProviderProvider, featureFlagReaderProvider, profileAccountInteractorProvider);
  }

  // The static form expects Lazy handles, not values, so a direct caller must supply its own
  // wrappers to keep creation deferred.
  public static MpfVideoMetricsFacade provideMpfVideoMetricsFacade(MpfWatchModule instance, Fragment fragment, Lazy<ProfileManager> profileManager, Lazy<SegmentWrapper> segmentWrapper, Lazy<TelemetryProvider> telemetryProvider, Lazy<FeatureFlagReader> featureFlagReader, Lazy<ProfileAccountInteractor> profileAccountInteractor) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMpfVideoMetricsFacade(fragment, profileManager, segmentWrapper, telemetryProvider, featureFlagReader, profileAccountInteractor));
  }
}
