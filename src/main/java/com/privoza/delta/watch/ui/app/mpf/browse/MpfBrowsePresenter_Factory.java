/*
 * Supplies MpfBrowsePresenter objects to Dagger. The eight providers given at construction are
 * held. Each get() draws an instance from seven of them, wraps the telemetry provider in a Lazy,
 * and hands all eight to newInstance in constructor order. The static create and newInstance build
 * the factory or a presenter directly.
 */
package com.privoza.delta.watch.ui.app.mpf.browse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel;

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
public final class MpfBrowsePresenter_Factory implements Factory<MpfBrowsePresenter> {
  // These providers are held unresolved, so nothing is built until get() runs, and each one is
  // asked again on every get().
  private final Provider<Fragment> fragmentProvider;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  // This provider is never called here. get() only wraps it, so telemetry is built only when
  // something holding the presenter's Lazy calls get() on it.
  private final Provider<TelemetryProvider> telemetryProviderProvider;

  // No provider is called during construction; the factory only stores them.
  public MpfBrowsePresenter_Factory(Provider<Fragment> fragmentProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<TelemetryProvider> telemetryProviderProvider) {
    this.fragmentProvider = fragmentProvider;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.schedulersProvider = schedulersProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  @Override
  public MpfBrowsePresenter get() {
    // The fragment and activity are pulled on each call, so a presenter takes whichever ones the
    // providers give at that moment. The Lazy is new for each presenter and caches its first
    // result.
    return newInstance(fragmentProvider.get(), activityProvider.get(), viewModelProvider.get(), stringProviderProvider.get(), schedulersProvider.get(), videoSessionInteractorProvider.get(), navigationMetricsFacadeProvider.get(), DoubleCheck.lazy(telemetryProviderProvider));
  }

  public static MpfBrowsePresenter_Factory create(Provider<Fragment> fragmentProvider,
      Provider<AppCompatActivity> activityProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<TelemetryProvider> telemetryProviderProvider) {
    return new MpfBrowsePresenter_Factory(fragmentProvider, activityProvider, viewModelProvider, stringProviderProvider, schedulersProvider, videoSessionInteractorProvider, navigationMetricsFacadeProvider, telemetryProviderProvider);
  }

  // Telemetry comes in as a Lazy rather than a Provider, so callers building a presenter directly
  // choose how and when telemetry is resolved.
  public static MpfBrowsePresenter newInstance(Fragment fragment, AppCompatActivity activity, MpfWatchViewModel viewModel, StringProvider stringProvider, SchedulerProvider schedulers, VideoSessionInteractor videoSessionInteractor, NavigationMetricsFacade navigationMetricsFacade, Lazy<TelemetryProvider> telemetryProvider) {
    return new MpfBrowsePresenter(fragment, activity, viewModel, stringProvider, schedulers, videoSessionInteractor, navigationMetricsFacade, telemetryProvider);
  }
}
