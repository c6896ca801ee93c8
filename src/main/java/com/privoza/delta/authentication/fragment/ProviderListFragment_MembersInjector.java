/*
 * Fills the six injected fields of a ProviderListFragment from Dagger providers, one provider per
 * field. Nothing is resolved until injectMembers runs. It calls each provider once per fragment
 * and hands the value to the matching static inject method. Each static method assigns exactly one
 * field, so a single field can also be set on its own without touching the others.
 */
package com.privoza.delta.authentication.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProviderListFragment_MembersInjector implements MembersInjector<ProviderListFragment> {
  // Where AuthManagerModule supplies this binding, every fragment receives the same
  // AuthManagerImplAdapter object, held with application scope.
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  // Where this comes from AuthManagerModule, the binding has no scope. Each injection then builds
  // a new handler from the graph's Boolean and OnScreenErrorHelper, so two fragments don't share
  // one.
  private final Provider<ProviderListScreenEventHandler> providerListScreenEventHandlerProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  public ProviderListFragment_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<ProviderListScreenEventHandler> providerListScreenEventHandlerProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    // Only stores the providers; no binding is resolved here.
    this.authManagerProvider = authManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.providerListScreenEventHandlerProvider = providerListScreenEventHandlerProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
  }

  public static MembersInjector<ProviderListFragment> create(Provider<AuthManager> authManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<ProviderListScreenEventHandler> providerListScreenEventHandlerProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider) {
    // Each call makes a new injector around the same providers. The injector keeps no per-fragment
    // state, so one instance can serve many fragments.
    return new ProviderListFragment_MembersInjector(authManagerProvider, dcgConfigRepositoryProvider, telemetryProvider, errorMetricsEventProvider, providerListScreenEventHandlerProvider, settingsMetricsEventProvider);
  }

  @Override
  public void injectMembers(ProviderListFragment instance) {
    // Fields are set in the order listed. If a provider throws, the fields after it keep whatever
    // values they had before.
    injectAuthManager(instance, authManagerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectProviderListScreenEventHandler(instance, providerListScreenEventHandlerProvider.get());
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
  }

  // @InjectedFieldSignature records the fully qualified field that this method writes. The direct
  // assignment needs that field to be visible from this package rather than private.
  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.authManager")
  public static void injectAuthManager(ProviderListFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(ProviderListFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.telemetryProvider")
  public static void injectTelemetryProvider(ProviderListFragment instance, TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(ProviderListFragment instance, ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.providerListScreenEventHandler")
  public static void injectProviderListScreenEventHandler(ProviderListFragment instance, ProviderListScreenEventHandler providerListScreenEventHandler) {
    instance.providerListScreenEventHandler = providerListScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.ProviderListFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(ProviderListFragment instance, SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }
}
