/*
 * Builds LegalLandingViewDelegate objects for Dagger by resolving six dependencies: the hosting
 * Fragment, its view model, a scheduler provider, the list adapter, an opt-out component builder
 * and a settings metrics event. create wraps the providers, get resolves all six on each call in
 * constructor order, and newInstance passes the resolved values straight to the delegate
 * constructor. The adapter and view model come from separate providers. Whether the adapter holds
 * the same view model instance as the delegate therefore depends on their bindings.
 */
package com.privoza.delta.legal.landing;

import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.legal.optout.inject.OptOutComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LegalLandingViewDelegate_Factory implements Factory<LegalLandingViewDelegate> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<LegalLandingViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LegalLandingAdapter> adapterProvider;

  // Yields an OptOutComponent.Builder rather than a built component, so building the opt-out
  // component is left to the delegate.
  private final Provider<OptOutComponent.Builder> optOutBuilderProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  public LegalLandingViewDelegate_Factory(Provider<Fragment> fragmentProvider,
      Provider<LegalLandingViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LegalLandingAdapter> adapterProvider,
      Provider<OptOutComponent.Builder> optOutBuilderProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.adapterProvider = adapterProvider;
    this.optOutBuilderProvider = optOutBuilderProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  // A fresh delegate is constructed per call, and an exception thrown by any provider stops
  // construction and propagates to the caller.
  @Override
  public LegalLandingViewDelegate get() {
    return newInstance(fragmentProvider.get(), viewModelProvider.get(), schedulerProvider.get(), adapterProvider.get(), optOutBuilderProvider.get(), settingsMetricsEventProvider.get());
  }

  public static LegalLandingViewDelegate_Factory create(Provider<Fragment> fragmentProvider,
      Provider<LegalLandingViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LegalLandingAdapter> adapterProvider,
      Provider<OptOutComponent.Builder> optOutBuilderProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    return new LegalLandingViewDelegate_Factory(fragmentProvider, viewModelProvider, schedulerProvider, adapterProvider, optOutBuilderProvider, settingsMetricsEventProvider);
  }

  // The parameters follow the delegate constructor's positional order, so both must change
  // together.
  public static LegalLandingViewDelegate newInstance(Fragment fragment,
      LegalLandingViewModel viewModel, SchedulerProvider schedulerProvider,
      LegalLandingAdapter adapter, OptOutComponent.Builder optOutBuilder,
      SettingsMetricsEvent settingsMetricsEvent) {
    return new LegalLandingViewDelegate(fragment, viewModel, schedulerProvider, adapter, optOutBuilder, settingsMetricsEvent);
  }
}
