/*
 * Builds an OptOutViewDelegate from five providers, one per constructor parameter and in the same
 * order. get() resolves each provider once and hands the results to newInstance.
 */
package com.privoza.delta.legal.optout;

import androidx.fragment.app.Fragment;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptOutViewDelegate_Factory implements Factory<OptOutViewDelegate> {
  // Returns whatever the component binds to Fragment; OptOutModule binds it to OptOutFragment,
  // which is how the delegate reaches the page it fills.
  private final Provider<Fragment> fragmentProvider;

  private final Provider<OptOutViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<OptOutAdapter> adapterProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  public OptOutViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<OptOutViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<OptOutAdapter> adapterProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.adapterProvider = adapterProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  @Override
  public OptOutViewDelegate get() {
    // Each get() resolves all five afresh, so two calls give two delegates unless the component
    // keeps the first one.
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), schedulerProviderProvider.get(), adapterProvider.get(), settingsMetricsEventProvider.get());
  }

  public static OptOutViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<OptOutViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<OptOutAdapter> adapterProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new OptOutViewDelegate_Factory(fragmentProvider, viewModelProvider, schedulerProviderProvider, adapterProvider, settingsMetricsEventProvider);
  }

  // For callers that already hold the five values; they are passed by position, so the order must
  // match OptOutViewDelegate's constructor.
  public static OptOutViewDelegate newInstance(Fragment fragment,
      OptOutViewModel viewModel,
      SchedulerProvider schedulerProvider,
      OptOutAdapter adapter,
      SettingsMetricsEvent settingsMetricsEvent) {
    return new OptOutViewDelegate(fragment, viewModel, schedulerProvider, adapter, settingsMetricsEvent);
  }
}
