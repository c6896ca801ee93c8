/*
 * Lets Dagger obtain EpgFragment objects: create wraps sixteen providers in a factory, get() turns
 * them into arguments, and the static newInstance calls the constructor with them. Ten constructor
 * arguments are fetched from their providers on every get(), so the fragment receives ready
 * objects, while the other five reach it unresolved for it to fetch itself. The factory holds no
 * other state, so separate get() calls share nothing but what the providers themselves return.
 */
package com.privoza.delta.epg;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.EpgVideoInstrumentation;
import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.DeltaPlayer;
import com.privoza.delta.videoplayer.error.ErrorDelegateParent;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds a new EpgFragment on every get() and then injects its preview pass facade. The player,
 * the observer set, the metrics facade and the error delegate are handed on as providers, and the
 * config repository lazily.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgFragment_Factory implements Factory<EpgFragment> {
  // Each field keeps its provider untouched until get(); the constructor only stores them.
  private final Provider<DeltaPlayer> deltaPlayerProvider;

  // The factory never calls this provider, so the observer set is fetched only if and when the
  // fragment asks for it.
  private final Provider<Set<LifecycleObserver>> lifecycleObserversProvider;

  // Wrapped on each get() in a new Dagger Lazy, so each fragment fetches the repository at most
  // once, on first use, and not at all if it never uses it.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider;

  private final Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider;

  private final Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider;

  private final Provider<ErrorDelegateParent> errorDelegateParentProvider;

  private final Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<EpgViewModel.Factory> epgViewModelFactoryProvider;

  private final Provider<EpgVideoInstrumentation> epgVideoInstrumentationProvider;

  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  private final Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider;

  // Not a constructor argument; get() uses it only once the fragment has been built.
  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  // Its parameter order matches create's, which passes the providers straight through.
  public EpgFragment_Factory(Provider<DeltaPlayer> deltaPlayerProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<EpgViewModel.Factory> epgViewModelFactoryProvider,
      Provider<EpgVideoInstrumentation> epgVideoInstrumentationProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider) {
    this.deltaPlayerProvider = deltaPlayerProvider;
    this.lifecycleObserversProvider = lifecycleObserversProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.mpfVideoMetricsFacadeProvider = mpfVideoMetricsFacadeProvider;
    this.liveEpgScreenEventHandlerProvider = liveEpgScreenEventHandlerProvider;
    this.errorDisplayDelegateProvider = errorDisplayDelegateProvider;
    this.errorDelegateParentProvider = errorDelegateParentProvider;
    this.discoveryFullscreenInteractorProvider = discoveryFullscreenInteractorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.epgViewModelFactoryProvider = epgViewModelFactoryProvider;
    this.epgVideoInstrumentationProvider = epgVideoInstrumentationProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
    this.imageLoadInstrumentationProvider = imageLoadInstrumentationProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
  }

  @Override
  public EpgFragment get() {
    // Argument order must match newInstance's parameters. The ten dependencies fetched here fail
    // get() before any fragment exists if their providers throw, whereas the providers and the
    // lazy handed on are only called later, inside the fragment.
    EpgFragment instance = newInstance(deltaPlayerProvider, lifecycleObserversProvider, DoubleCheck.lazy(dcgConfigRepositoryProvider), schedulerProvider.get(), streamMediaAdapterProvider.get(), mpfVideoMetricsFacadeProvider, liveEpgScreenEventHandlerProvider.get(), errorDisplayDelegateProvider, errorDelegateParentProvider.get(), discoveryFullscreenInteractorProvider.get(), featureFlagReaderProvider.get(), epgViewModelFactoryProvider.get(), epgVideoInstrumentationProvider.get(), homeAnalyticsProvider.get(), imageLoadInstrumentationProvider.get());
    // This runs after construction, so the fragment's constructor and property initializers cannot
    // see the preview pass facade.
    EpgFragment_MembersInjector.injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
    return instance;
  }

  // A static entry point that wraps the sixteen providers in a new factory without fetching any of
  // them.
  public static EpgFragment_Factory create(Provider<DeltaPlayer> deltaPlayerProvider,
      Provider<Set<LifecycleObserver>> lifecycleObserversProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider,
      Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<DiscoveryFullscreenInteractor> discoveryFullscreenInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<EpgViewModel.Factory> epgViewModelFactoryProvider,
      Provider<EpgVideoInstrumentation> epgVideoInstrumentationProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider) {
    return new EpgFragment_Factory(deltaPlayerProvider, lifecycleObserversProvider, dcgConfigRepositoryProvider, schedulerProvider, streamMediaAdapterProvider, mpfVideoMetricsFacadeProvider, liveEpgScreenEventHandlerProvider, errorDisplayDelegateProvider, errorDelegateParentProvider, discoveryFullscreenInteractorProvider, featureFlagReaderProvider, epgViewModelFactoryProvider, epgVideoInstrumentationProvider, homeAnalyticsProvider, imageLoadInstrumentationProvider, previewPassFacadeProvider);
  }

  // Takes resolved objects, providers and a lazy, so a caller can build the fragment directly;
  // unlike get(), it does not set the preview pass facade.
  public static EpgFragment newInstance(Provider<DeltaPlayer> deltaPlayerProvider,
      Provider<Set<LifecycleObserver>> lifecycleObservers,
      Lazy<DcgConfigRepository> dcgConfigRepository, SchedulerProvider schedulerProvider,
      StreamMediaAdapter streamMediaAdapter,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacade,
      LiveEpgScreenEventHandler liveEpgScreenEventHandler,
      Provider<ErrorDisplayDelegate> errorDisplayDelegate, ErrorDelegateParent errorDelegateParent,
      DiscoveryFullscreenInteractor discoveryFullscreenInteractor,
      FeatureFlagReader featureFlagReader, EpgViewModel.Factory epgViewModelFactory,
      EpgVideoInstrumentation epgVideoInstrumentation, HomeAnalytics homeAnalytics,
      ImageLoadInstrumentation imageLoadInstrumentation) {
    // Passes its parameters straight through in the constructor's order.
    return new EpgFragment(deltaPlayerProvider, lifecycleObservers, dcgConfigRepository, schedulerProvider, streamMediaAdapter, mpfVideoMetricsFacade, liveEpgScreenEventHandler, errorDisplayDelegate, errorDelegateParent, discoveryFullscreenInteractor, featureFlagReader, epgViewModelFactory, epgVideoInstrumentation, homeAnalytics, imageLoadInstrumentation);
  }
}
