/*
 * Dagger factory for MpfWatchPresenter. The constructor only stores thirteen providers. Each get()
 * resolves twelve of them and builds a new presenter through newInstance, while the telemetry
 * provider is wrapped with DoubleCheck.lazy so it is built only when the presenter first asks for
 * it. Nothing is cached here, so each get() gives a distinct presenter with its own subscription
 * set.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowsePresenter;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardPresenter;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoPresenter;
import com.privoza.delta.watch.ui.app.mpf.pip.MpfPiPPresenter;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MpfWatchPresenter_Factory implements Factory<MpfWatchPresenter> {
  // The presenter uses this Fragment for its lifecycle, its child fragment manager and its
  // context.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  // Resolved once per presenter, so every subscription that presenter makes at each start comes
  // from the same view model.
  private final Provider<MpfWatchViewModel> viewModelProvider;

  // This and the next four sub-presenters are resolved along with the presenter and registered on
  // the fragment's lifecycle at its ON_CREATE.
  private final Provider<MpfBrowsePresenter> browsePresenterProvider;

  private final Provider<VideoInfoPresenter> videoInfoPresenterProvider;

  private final Provider<MpfEndCardPresenter> endCardPresenterProvider;

  private final Provider<EventSourcePresenter> eventSourcePresenterProvider;

  private final Provider<MpfPiPPresenter> pipPresenterProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  // Resolved on get(), but the presenter writes the privacy values into it only at each ON_START,
  // so changes made between construction and start are still picked up.
  private final Provider<MpfConfiguration> mpfConfigurationProvider;

  private final Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider;

  // The presenter uses this interactor to request chained videos and to cancel the session when
  // the chain completes or the player's back button is pressed.
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  // get() never calls this provider itself; only the DoubleCheck wrapper does, at most once per
  // presenter.
  private final Provider<TelemetryProvider> telemetryProviderProvider;

  // No provider is called here, so creating the factory builds none of the thirteen dependencies.
  public MpfWatchPresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<MpfBrowsePresenter> browsePresenterProvider,
      Provider<VideoInfoPresenter> videoInfoPresenterProvider,
      Provider<MpfEndCardPresenter> endCardPresenterProvider,
      Provider<EventSourcePresenter> eventSourcePresenterProvider,
      Provider<MpfPiPPresenter> pipPresenterProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<TelemetryProvider> telemetryProviderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.schedulersProvider = schedulersProvider;
    this.viewModelProvider = viewModelProvider;
    this.browsePresenterProvider = browsePresenterProvider;
    this.videoInfoPresenterProvider = videoInfoPresenterProvider;
    this.endCardPresenterProvider = endCardPresenterProvider;
    this.eventSourcePresenterProvider = eventSourcePresenterProvider;
    this.pipPresenterProvider = pipPresenterProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.mpfConfigurationProvider = mpfConfigurationProvider;
    this.errorDisplayDelegateProvider = errorDisplayDelegateProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  @Override
  public MpfWatchPresenter get() {
    // The argument order must follow MpfWatchPresenter's constructor. DoubleCheck.lazy gives a
    // Lazy that calls the provider on its first get() and returns that same instance afterward, so
    // a presenter that never renders a Success never builds a TelemetryProvider.
    return newInstance(fragmentProvider.get(), schedulersProvider.get(), viewModelProvider.get(), browsePresenterProvider.get(), videoInfoPresenterProvider.get(), endCardPresenterProvider.get(), eventSourcePresenterProvider.get(), pipPresenterProvider.get(), ccpaRepositoryProvider.get(), mpfConfigurationProvider.get(), errorDisplayDelegateProvider.get(), videoSessionInteractorProvider.get(), DoubleCheck.lazy(telemetryProviderProvider));
  }

  // Static entry point that behaves like the constructor and resolves nothing.
  public static MpfWatchPresenter_Factory create(Provider<Fragment> fragmentProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<MpfBrowsePresenter> browsePresenterProvider,
      Provider<VideoInfoPresenter> videoInfoPresenterProvider,
      Provider<MpfEndCardPresenter> endCardPresenterProvider,
      Provider<EventSourcePresenter> eventSourcePresenterProvider,
      Provider<MpfPiPPresenter> pipPresenterProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<TelemetryProvider> telemetryProviderProvider) {
    return new MpfWatchPresenter_Factory(fragmentProvider, schedulersProvider, viewModelProvider, browsePresenterProvider, videoInfoPresenterProvider, endCardPresenterProvider, eventSourcePresenterProvider, pipPresenterProvider, ccpaRepositoryProvider, mpfConfigurationProvider, errorDisplayDelegateProvider, videoSessionInteractorProvider, telemetryProviderProvider);
  }

  // Builds a presenter from ready instances, taking telemetry as a Lazy so the caller decides
  // when, or whether, it is built.
  public static MpfWatchPresenter newInstance(Fragment fragment, SchedulerProvider schedulers, MpfWatchViewModel viewModel, MpfBrowsePresenter browsePresenter, VideoInfoPresenter videoInfoPresenter, MpfEndCardPresenter endCardPresenter, EventSourcePresenter eventSourcePresenter, MpfPiPPresenter pipPresenter, CcpaRepository ccpaRepository, MpfConfiguration mpfConfiguration, ErrorDisplayDelegate errorDisplayDelegate, VideoSessionInteractor videoSessionInteractor, Lazy<TelemetryProvider> telemetryProvider) {
    return new MpfWatchPresenter(fragment, schedulers, viewModel, browsePresenter, videoInfoPresenter, endCardPresenter, eventSourcePresenter, pipPresenter, ccpaRepository, mpfConfiguration, errorDisplayDelegate, videoSessionInteractor, telemetryProvider);
  }
}
