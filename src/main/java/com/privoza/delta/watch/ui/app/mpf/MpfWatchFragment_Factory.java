/*
 * Constructs the watch fragment for the component. get() wraps six of its providers in
 * DoubleCheck.lazy and resolves three at once. It passes the observer set's provider through
 * unresolved. newInstance then calls the fragment's constructor with the same parameter order. The
 * fragment first reads the observer set in onCreate. Each lazy resolves on its first get() and
 * returns that same instance afterwards.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.offlinevideo.OfflineVideoViewModel;
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.analytics.MpfVideoInstrumentation;
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout;

import java.util.Set;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MpfWatchFragment on every get(); the component scopes it. The observer set goes in
 * as a provider; what is built on the fragment itself (its layout, view models, policies, metrics)
 * goes in lazily, as it can only be made once the fragment is attached.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchFragment_Factory implements Factory<MpfWatchFragment> {
  // Passed on unresolved because some observers, such as the errors presenter and the metrics
  // facade, take the Fragment binding, which is this fragment. Depending on the set directly would
  // form a cycle, which Dagger rejects; a Provider breaks the cycle.
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  // ImmersiveLayout is built from the Fragment binding, so it reaches the fragment only as a Lazy.
  private final Provider<ImmersiveLayout> immersiveLayoutProvider;

  // The offline view model comes from a ViewModelProvider over the fragment, so it also has to
  // wait until first use.
  private final Provider<OfflineVideoViewModel> offlineVideoViewModelProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  // The preview pass view model calls requireContext(), which throws if the fragment is not yet
  // attached, so it is resolved lazily.
  private final Provider<PreviewPassViewModel> previewPassViewModelProvider;

  private final Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider;

  // Resolved directly in get(), before the fragment exists, so it must not depend on the fragment.
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  // The facade reads requireContext().applicationContext when it is built, so it is made only on
  // first use.
  private final Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider;

  // Despite its name, this field provides TelemetryProvider instances; the fragment gets them
  // lazily.
  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<MpfVideoInstrumentation> mpfVideoInstrumentationProvider;

  public MpfWatchFragment_Factory(Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<ImmersiveLayout> immersiveLayoutProvider,
      Provider<OfflineVideoViewModel> offlineVideoViewModelProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<PreviewPassViewModel> previewPassViewModelProvider,
      Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<MpfVideoInstrumentation> mpfVideoInstrumentationProvider) {
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.immersiveLayoutProvider = immersiveLayoutProvider;
    this.offlineVideoViewModelProvider = offlineVideoViewModelProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
    this.previewPassViewModelProvider = previewPassViewModelProvider;
    this.savedInstanceStatePolicyProvider = savedInstanceStatePolicyProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.mpfVideoMetricsFacadeProvider = mpfVideoMetricsFacadeProvider;
    this.telemetryProvider = telemetryProvider;
    this.mpfVideoInstrumentationProvider = mpfVideoInstrumentationProvider;
  }

  @Override
  public MpfWatchFragment get() {
    // Each call makes new DoubleCheck wrappers, so memoized values belong to one fragment.
    // discoveryFullscreenInteractor, videoSessionInteractor and mpfVideoInstrumentation are
    // resolved here, at construction time.
    return newInstance(lifecycleObserversProvider, DoubleCheck.lazy(immersiveLayoutProvider), DoubleCheck.lazy(offlineVideoViewModelProvider), discoveryFullscreenInteractorProvider.get(), DoubleCheck.lazy(previewPassViewModelProvider), DoubleCheck.lazy(savedInstanceStatePolicyProvider), videoSessionInteractorProvider.get(), DoubleCheck.lazy(mpfVideoMetricsFacadeProvider), DoubleCheck.lazy(telemetryProvider), mpfVideoInstrumentationProvider.get());
  }

  // Static entry for the component; it only stores the providers and resolves none.
  public static MpfWatchFragment_Factory create(
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<ImmersiveLayout> immersiveLayoutProvider,
      Provider<OfflineVideoViewModel> offlineVideoViewModelProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<PreviewPassViewModel> previewPassViewModelProvider,
      Provider<SavedInstanceStatePolicy> savedInstanceStatePolicyProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<MpfVideoInstrumentation> mpfVideoInstrumentationProvider) {
    return new MpfWatchFragment_Factory(lifecycleObserversProvider, immersiveLayoutProvider, offlineVideoViewModelProvider, discoveryFullscreenInteractorProvider, previewPassViewModelProvider, savedInstanceStatePolicyProvider, videoSessionInteractorProvider, mpfVideoMetricsFacadeProvider, telemetryProvider, mpfVideoInstrumentationProvider);
  }

  // Its parameters take the wrapped values in the fragment constructor's order. A change to that
  // constructor has to be mirrored here and in get().
  public static MpfWatchFragment newInstance(Provider<Set<LifecycleObserver>> lifecycleObservers,
      Lazy<ImmersiveLayout> immersiveLayout, Lazy<OfflineVideoViewModel> offlineVideoViewModel,
      DiscoveryFullscreenInteractor discoveryFullscreenInteractor,
      Lazy<PreviewPassViewModel> previewPassViewModel, Lazy<SavedInstanceStatePolicy> savedInstanceStatePolicy,
      VideoSessionInteractor videoSessionInteractor, Lazy<MpfVideoMetricsFacade> mpfVideoMetricsFacade,
      Lazy<TelemetryProvider> telemetryProvider, MpfVideoInstrumentation mpfVideoInstrumentation) {
    return new MpfWatchFragment(lifecycleObservers, immersiveLayout, offlineVideoViewModel, discoveryFullscreenInteractor, previewPassViewModel, savedInstanceStatePolicy, videoSessionInteractor, mpfVideoMetricsFacade, telemetryProvider, mpfVideoInstrumentation);
  }
}
