/*
 * Sets the three @Inject fields of ResetPasswordFragment. The constructor and create only store
 * one provider per field; injectMembers then calls get on each and passes the result to the
 * matching static setter, which assigns the field directly. The static setters can also be called
 * on their own to set a single field.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  // Each field holds a provider, not a value, so every injection fetches again and the provider's
  // scoping decides whether instances are shared.
  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  // Arguments are positional, but the three provider types differ, so passing them in the wrong
  // order fails to compile rather than wiring the wrong field.
  public ResetPasswordFragment_MembersInjector(Provider<StringProvider> stringProviderProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    this.stringProviderProvider = stringProviderProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(Provider<StringProvider> stringProviderProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    return new ResetPasswordFragment_MembersInjector(stringProviderProvider, errorMetricsEventProvider, telemetryProviderProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    // Each call replaces whatever values the fields held before.
    injectStringProvider(instance, stringProviderProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProviderProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.ResetPasswordFragment.stringProvider")
  public static void injectStringProvider(ResetPasswordFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  // Names the fragment field this setter writes.
  @InjectedFieldSignature("com.privoza.delta.fragment.ResetPasswordFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(ResetPasswordFragment instance, ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.ResetPasswordFragment.telemetryProvider")
  public static void injectTelemetryProvider(ResetPasswordFragment instance, TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
