/*
 * Sets the two @Inject fields of SettingsFragment, the settings metrics event and the telemetry
 * provider. injectMembers calls get on each stored provider and passes the result to a static
 * setter that assigns the field directly.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  // Only stores the providers; nothing is fetched until injectMembers runs, and then again on
  // every call.
  public SettingsFragment_MembersInjector(Provider<SettingsMetricsEvent> settingsMetricsEventProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SettingsMetricsEvent> settingsMetricsEventProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    return new SettingsFragment_MembersInjector(settingsMetricsEventProvider, telemetryProviderProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Settings metrics first, then telemetry; each call replaces values set before.
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProviderProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SettingsFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(SettingsFragment instance, SettingsMetricsEvent settingsMetricsEvent) {
    // No null check: a null from the provider is stored as is.
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }

  // Names the fragment field this setter writes.
  @InjectedFieldSignature("com.privoza.delta.fragment.SettingsFragment.telemetryProvider")
  public static void injectTelemetryProvider(SettingsFragment instance, TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
