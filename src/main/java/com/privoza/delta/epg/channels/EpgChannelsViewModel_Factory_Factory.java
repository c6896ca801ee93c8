/*
 * Dagger factory for EpgChannelsViewModel.Factory. It keeps eight providers, one per parameter of
 * that Factory's constructor, and resolves them all on each get() before handing them to
 * newInstance. The Factory's own create() later passes the same eight values to the view model. So
 * the view model's dependencies, the fragment among them, are fixed when the Factory is built, not
 * when the view model is.
 */
package com.privoza.delta.epg.channels;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies EpgChannelsViewModel.Factory, the object that builds the channels guide's view model, not the view model itself.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgChannelsViewModel_Factory_Factory implements Factory<EpgChannelsViewModel.Factory> {
  // Fields follow the order of the Factory's constructor parameters.
  private final Provider<FoxEpgManager> foxEpgManagerProvider;

  private final Provider<EpgViewModel> epgViewModelProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<EpgChannelsDataFactory> epgChannelsDataFactoryProvider;

  private final Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider;

  // The fragment is itself a dependency; the view model built from this keeps that instance for
  // selectedCallSign.
  private final Provider<EpgChannelsFragment> fragmentProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  // Stores providers only; nothing is resolved here.
  public EpgChannelsViewModel_Factory_Factory(Provider<FoxEpgManager> foxEpgManagerProvider, Provider<EpgViewModel> epgViewModelProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<AuthManager> authManagerProvider, Provider<EpgChannelsDataFactory> epgChannelsDataFactoryProvider, Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider, Provider<EpgChannelsFragment> fragmentProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.foxEpgManagerProvider = foxEpgManagerProvider;
    this.epgViewModelProvider = epgViewModelProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.epgChannelsDataFactoryProvider = epgChannelsDataFactoryProvider;
    this.liveEpgScreenEventHandlerProvider = liveEpgScreenEventHandlerProvider;
    this.fragmentProvider = fragmentProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  @Override
  public EpgChannelsViewModel.Factory get() {
    // Every get() resolves all eight providers anew, even if the returned Factory never builds a
    // view model.
    return newInstance(foxEpgManagerProvider.get(), epgViewModelProvider.get(), dcgConfigRepositoryProvider.get(), authManagerProvider.get(), epgChannelsDataFactoryProvider.get(), liveEpgScreenEventHandlerProvider.get(), fragmentProvider.get(), errorMetricsEventProvider.get());
  }

  // Builds this factory from providers without calling any of them.
  public static EpgChannelsViewModel_Factory_Factory create(Provider<FoxEpgManager> foxEpgManagerProvider, Provider<EpgViewModel> epgViewModelProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<AuthManager> authManagerProvider, Provider<EpgChannelsDataFactory> epgChannelsDataFactoryProvider, Provider<LiveEpgScreenEventHandler> liveEpgScreenEventHandlerProvider, Provider<EpgChannelsFragment> fragmentProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new EpgChannelsViewModel_Factory_Factory(foxEpgManagerProvider, epgViewModelProvider, dcgConfigRepositoryProvider, authManagerProvider, epgChannelsDataFactoryProvider, liveEpgScreenEventHandlerProvider, fragmentProvider, errorMetricsEventProvider);
  }

  // Builds the Factory straight from resolved values; the eight types all differ, so an order that
  // doesn't match its constructor won't compile.
  public static EpgChannelsViewModel.Factory newInstance(FoxEpgManager foxEpgManager, EpgViewModel epgViewModel, DcgConfigRepository dcgConfigRepository, AuthManager authManager, EpgChannelsDataFactory epgChannelsDataFactory, LiveEpgScreenEventHandler liveEpgScreenEventHandler, EpgChannelsFragment fragment, ErrorMetricsEvent errorMetricsEvent) {
    return new EpgChannelsViewModel.Factory(foxEpgManager, epgViewModel, dcgConfigRepository, authManager, epgChannelsDataFactory, liveEpgScreenEventHandler, fragment, errorMetricsEvent);
  }
}
