/*
 * Fills the four injected fields of a CcpaSettingsFragment: string lookup, the CCPA view model,
 * settings metrics and telemetry. injectMembers resolves each stored Provider once per call and
 * assigns the value through a static per-field setter. create wraps the constructor for callers
 * that only need the MembersInjector interface.
 */
package com.privoza.delta.myaccount.ccpa;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CcpaSettingsFragment_MembersInjector implements MembersInjector<CcpaSettingsFragment> {
  private final Provider<StringProvider> stringProvider;

  /**
   * The view model is resolved through this Provider at injection time, so the fragment receives
   * whatever instance that binding returns at that moment.
   */
  private final Provider<CcpaViewModel> ccpaViewModelProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  /**
   * Storing the Providers puts off creating the view model and telemetry objects until a fragment
   * is injected.
   */
  public CcpaSettingsFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<CcpaViewModel> ccpaViewModelProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.stringProvider = stringProvider;
    this.ccpaViewModelProvider = ccpaViewModelProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<CcpaSettingsFragment> create(
      Provider<StringProvider> stringProvider, Provider<CcpaViewModel> ccpaViewModelProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new CcpaSettingsFragment_MembersInjector(stringProvider, ccpaViewModelProvider, settingsMetricsEventProvider, telemetryProvider);
  }

  /**
   * Order matters on failure: if the view model Provider throws, the string provider is already
   * set but the metrics and telemetry fields are not.
   */
  @Override
  public void injectMembers(CcpaSettingsFragment instance) {
    injectStringProvider(instance, stringProvider.get());
    injectCcpaViewModel(instance, ccpaViewModelProvider.get());
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.stringProvider")
  public static void injectStringProvider(CcpaSettingsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * Assigns directly with no null check, so a null view model passed in is stored as it is.
   */
  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.ccpaViewModel")
  public static void injectCcpaViewModel(CcpaSettingsFragment instance,
      CcpaViewModel ccpaViewModel) {
    instance.ccpaViewModel = ccpaViewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(CcpaSettingsFragment instance,
      SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment.telemetryProvider")
  public static void injectTelemetryProvider(CcpaSettingsFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
