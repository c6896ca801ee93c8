/*
 * Lets the Dagger graph build EpgViewModel.Factory from ten dependencies, including MainViewModel.
 * The class stores one Provider per dependency and resolves none of them until get() runs. get()
 * resolves all ten and passes the results to the static newInstance(), which calls the Factory's
 * constructor. create() and the constructor only wrap providers, so building this class creates
 * nothing else.
 */
package com.privoza.delta.epg.viewmodel;

import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.feedprovider.EpgFeedProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies EpgViewModel.Factory, the object that builds the guide's view model, not the view model
 * itself. Every get() reads each provider again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgViewModel_Factory_Factory implements Factory<EpgViewModel.Factory> {
  // Providers are kept instead of instances, so each dependency is looked up only when get() is
  // called, not when this class is built.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<EpgFeedProvider> epgFeedProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<MpfFragmentParametersAdapter> mpfFragmentParametersAdapterProvider;

  // MainViewModel also arrives through a provider, so each Factory gets whatever instance the
  // graph supplies at the moment get() runs.
  private final Provider<MainViewModel> mainViewModelProvider;

  // Only stores the ten providers without calling them, so building this class never builds any of
  // the ten dependencies.
  public EpgViewModel_Factory_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<EpgFeedProvider> epgFeedProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfFragmentParametersAdapter> mpfFragmentParametersAdapterProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.epgFeedProvider = epgFeedProvider;
    this.schedulerProvider = schedulerProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.authManagerProvider = authManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.mpfFragmentParametersAdapterProvider = mpfFragmentParametersAdapterProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  @Override
  public EpgViewModel.Factory get() {
    // Java evaluates the arguments left to right, so the providers are resolved in constructor
    // order; if one throws, the ones before it have already run, the ones after it have not, and
    // no Factory is built.
    return newInstance(dcgConfigRepositoryProvider.get(), epgFeedProvider.get(), schedulerProvider.get(), previewPassFacadeProvider.get(), featureFlagReaderProvider.get(), navigationMetricsFacadeProvider.get(), authManagerProvider.get(), videoSessionInteractorProvider.get(), mpfFragmentParametersAdapterProvider.get(), mainViewModelProvider.get());
  }

  // Does the same as the constructor, and each call returns a new wrapper with no caching.
  public static EpgViewModel_Factory_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<EpgFeedProvider> epgFeedProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<MpfFragmentParametersAdapter> mpfFragmentParametersAdapterProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new EpgViewModel_Factory_Factory(dcgConfigRepositoryProvider, epgFeedProvider, schedulerProvider, previewPassFacadeProvider, featureFlagReaderProvider, navigationMetricsFacadeProvider, authManagerProvider, videoSessionInteractorProvider, mpfFragmentParametersAdapterProvider, mainViewModelProvider);
  }

  // Builds the Factory directly from already-resolved objects, without any provider. get()
  // delegates here, so both paths end in the same constructor call.
  public static EpgViewModel.Factory newInstance(DcgConfigRepository dcgConfigRepository,
      EpgFeedProvider epgFeedProvider, SchedulerProvider schedulerProvider,
      PreviewPassFacade previewPassFacade, FeatureFlagReader featureFlagReader,
      NavigationMetricsFacade navigationMetricsFacade, AuthManager authManager,
      VideoSessionInteractor videoSessionInteractor,
      MpfFragmentParametersAdapter mpfFragmentParametersAdapter, MainViewModel mainViewModel) {
    // Each call makes a new EpgViewModel.Factory; arguments are passed in the order of the ten
    // parameters above.
    return new EpgViewModel.Factory(dcgConfigRepository, epgFeedProvider, schedulerProvider, previewPassFacade, featureFlagReader, navigationMetricsFacade, authManager, videoSessionInteractor, mpfFragmentParametersAdapter, mainViewModel);
  }
}
