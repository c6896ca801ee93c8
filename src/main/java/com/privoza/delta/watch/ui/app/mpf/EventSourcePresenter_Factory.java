/*
 * Builds EventSourcePresenter instances for Dagger's Factory contract. It holds one provider for
 * each of the presenter's five dependencies. On each get it asks every provider for a value and
 * builds a new presenter from them.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.videoplayer.mpf.RelayingFoxPlayerEventSource;
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventSourcePresenter_Factory implements Factory<EventSourcePresenter> {
  // Providers are kept rather than values, so the dependencies are fetched only when get is
  // called.
  private final Provider<RelayingFoxPlayerEventSource> eventSourceProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<PreviewPassViewModel> previewPassViewModelProvider;

  private final Provider<MpfFoxClientProperties> foxClientPropertiesProvider;

  private final Provider<MpfVideoMetricsFacade> metricsFacadeProvider;

  public EventSourcePresenter_Factory(Provider<RelayingFoxPlayerEventSource> eventSourceProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<PreviewPassViewModel> previewPassViewModelProvider,
      Provider<MpfFoxClientProperties> foxClientPropertiesProvider,
      Provider<MpfVideoMetricsFacade> metricsFacadeProvider) {
    this.eventSourceProvider = eventSourceProvider;
    this.viewModelProvider = viewModelProvider;
    this.previewPassViewModelProvider = previewPassViewModelProvider;
    this.foxClientPropertiesProvider = foxClientPropertiesProvider;
    this.metricsFacadeProvider = metricsFacadeProvider;
  }

  @Override
  public EventSourcePresenter get() {
    // Values go in the constructor's order: event source, view model, preview pass, client
    // properties, metrics facade. Each call builds a new presenter.
    return newInstance(eventSourceProvider.get(), viewModelProvider.get(), previewPassViewModelProvider.get(), foxClientPropertiesProvider.get(), metricsFacadeProvider.get());
  }

  // Static entry point that builds this factory from the five providers, in the same order as the
  // constructor.
  public static EventSourcePresenter_Factory create(Provider<RelayingFoxPlayerEventSource> eventSourceProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<PreviewPassViewModel> previewPassViewModelProvider,
      Provider<MpfFoxClientProperties> foxClientPropertiesProvider,
      Provider<MpfVideoMetricsFacade> metricsFacadeProvider) {
    return new EventSourcePresenter_Factory(eventSourceProvider, viewModelProvider, previewPassViewModelProvider, foxClientPropertiesProvider, metricsFacadeProvider);
  }

  // Builds a presenter from ready values, with no providers involved.
  public static EventSourcePresenter newInstance(RelayingFoxPlayerEventSource eventSource, MpfWatchViewModel viewModel, PreviewPassViewModel previewPassViewModel, MpfFoxClientProperties foxClientProperties, MpfVideoMetricsFacade metricsFacade) {
    return new EventSourcePresenter(eventSource, viewModel, previewPassViewModel, foxClientProperties, metricsFacade);
  }
}
