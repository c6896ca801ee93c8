/*
 * Fills the five injected fields of OnboardProfileFragment: config repository, string provider,
 * Otto bus, start-up time tracker and profile-screen event handler. injectMembers takes one value
 * from each Provider, in the order listed, and passes it to the static method that assigns that
 * field. The fragment's lateinit properties are written here as plain fields. Reading one before
 * injectMembers has run throws UninitializedPropertyAccessException.
 */
package com.privoza.delta.onboarding.profile;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardProfileFragment_MembersInjector implements MembersInjector<OnboardProfileFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<Bus> busProvider;

  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  private final Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider;

  // Only stores the providers. Nothing is created until injectMembers asks for it.
  public OnboardProfileFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<StringProvider> stringProviderProvider, Provider<Bus> busProvider, Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider, Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.busProvider = busProvider;
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
    this.onboardingProfileScreenEventHandlerProvider = onboardingProfileScreenEventHandlerProvider;
  }

  // Forwards to the constructor, so a new injector is made on every call.
  public static MembersInjector<OnboardProfileFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<StringProvider> stringProviderProvider, Provider<Bus> busProvider, Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider, Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider) {
    return new OnboardProfileFragment_MembersInjector(dcgConfigRepositoryProvider, stringProviderProvider, busProvider, telemetryStartUpTimeTrackerProvider, onboardingProfileScreenEventHandlerProvider);
  }

  @Override
  public void injectMembers(OnboardProfileFragment instance) {
    // Order matters only on failure. If a get() throws, the earlier fields stay set and the later
    // ones, such as the event handler, stay unset, and the fragment would then fail on its first
    // use of such a field.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectBus(instance, busProvider.get());
    // The tracker and the event handler set here are the ones onResume uses each time the fragment
    // resumes.
    injectTelemetryStartUpTimeTracker(instance, telemetryStartUpTimeTrackerProvider.get());
    injectOnboardingProfileScreenEventHandler(instance, onboardingProfileScreenEventHandlerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(OnboardProfileFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.stringProvider")
  public static void injectStringProvider(OnboardProfileFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.bus")
  public static void injectBus(OnboardProfileFragment instance, Bus bus) {
    instance.bus = bus;
  }

  // The annotation names the fragment field this method writes, in the same form as the other
  // inject methods.
  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.telemetryStartUpTimeTracker")
  public static void injectTelemetryStartUpTimeTracker(OnboardProfileFragment instance, TelemetryStartUpTimeTracker telemetryStartUpTimeTracker) {
    instance.telemetryStartUpTimeTracker = telemetryStartUpTimeTracker;
  }

  // Assigns the handler that the fragment's click listeners and onResume call.
  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.onboardingProfileScreenEventHandler")
  public static void injectOnboardingProfileScreenEventHandler(OnboardProfileFragment instance, OnboardingProfileScreenEventHandler onboardingProfileScreenEventHandler) {
    instance.onboardingProfileScreenEventHandler = onboardingProfileScreenEventHandler;
  }
}
