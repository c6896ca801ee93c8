/*
 * Fills the favourites fragment's four injected fields from providers handed in at construction.
 * injectMembers asks each provider for a value on every call, so how those bindings are scoped
 * decides whether two fragments share a string provider or an analytics handler. The fragment's
 * onAttach treats an already-set string provider as a sign that this injection has happened.
 */
package com.privoza.delta.onboarding.redesign.favorites;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.FrontDoorPlugin;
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
public final class OnboardingFavoritesFragment_MembersInjector implements MembersInjector<OnboardingFavoritesFragment> {
  // One provider per injected field, in the order the fields are written.
  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider;

  // Keeps the providers only; no value is created here.
  public OnboardingFavoritesFragment_MembersInjector(Provider<StringProvider> stringProviderProvider, Provider<TelemetryProvider> telemetryProviderProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider) {
    this.stringProviderProvider = stringProviderProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.onboardingFavoritesScreenEventHandlerProvider = onboardingFavoritesScreenEventHandlerProvider;
  }

  // Same as the constructor; either way nothing is fetched until injectMembers runs.
  public static MembersInjector<OnboardingFavoritesFragment> create(Provider<StringProvider> stringProviderProvider, Provider<TelemetryProvider> telemetryProviderProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<OnboardingFavoritesAnalyticsEventHandler> onboardingFavoritesScreenEventHandlerProvider) {
    return new OnboardingFavoritesFragment_MembersInjector(stringProviderProvider, telemetryProviderProvider, frontDoorPluginProvider, onboardingFavoritesScreenEventHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardingFavoritesFragment instance) {
    // A provider that throws leaves the fields after it unset.
    injectStringProvider(instance, stringProviderProvider.get());
    injectTelemetryProvider(instance, telemetryProviderProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesScreenEventHandlerProvider.get());
  }

  // Each static method writes one field directly. This works because a Kotlin lateinit property
  // exposes its backing field with the setter's visibility, public here. The annotation names the
  // field written.
  @InjectedFieldSignature("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment.stringProvider")
  public static void injectStringProvider(OnboardingFavoritesFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment.telemetryProvider")
  public static void injectTelemetryProvider(OnboardingFavoritesFragment instance, TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment.frontDoorPlugin")
  public static void injectFrontDoorPlugin(OnboardingFavoritesFragment instance, FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment.onboardingFavoritesScreenEventHandler")
  public static void injectOnboardingFavoritesScreenEventHandler(OnboardingFavoritesFragment instance, OnboardingFavoritesAnalyticsEventHandler onboardingFavoritesScreenEventHandler) {
    instance.onboardingFavoritesScreenEventHandler = onboardingFavoritesScreenEventHandler;
  }
}
