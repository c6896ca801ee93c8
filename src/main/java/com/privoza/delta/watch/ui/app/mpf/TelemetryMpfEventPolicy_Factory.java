/*
 * Supplies TelemetryMpfEventPolicy objects to Dagger. The view model and telemetry providers are
 * held from construction, and each get() resolves both and passes them to newInstance in
 * constructor order. The static create builds the factory from providers, and newInstance builds a
 * policy straight from instances.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TelemetryMpfEventPolicy_Factory implements Factory<TelemetryMpfEventPolicy> {
  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  public TelemetryMpfEventPolicy_Factory(Provider<MpfWatchViewModel> viewModelProvider,
      Provider<TelemetryProvider> telemetryProviderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  @Override
  public TelemetryMpfEventPolicy get() {
    // Both dependencies are resolved eagerly here, so the telemetry provider already exists before
    // the policy's apply() subscribes to the view model's errors.
    return newInstance(viewModelProvider.get(), telemetryProviderProvider.get());
  }

  public static TelemetryMpfEventPolicy_Factory create(Provider<MpfWatchViewModel> viewModelProvider,
      Provider<TelemetryProvider> telemetryProviderProvider) {
    return new TelemetryMpfEventPolicy_Factory(viewModelProvider, telemetryProviderProvider);
  }

  public static TelemetryMpfEventPolicy newInstance(MpfWatchViewModel viewModel, TelemetryProvider telemetryProvider) {
    return new TelemetryMpfEventPolicy(viewModel, telemetryProvider);
  }
}
