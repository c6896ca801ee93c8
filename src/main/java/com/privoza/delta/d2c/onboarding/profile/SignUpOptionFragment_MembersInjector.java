/*
 * Fills the four injected fields of SignUpOptionFragment from Dagger providers. The constructor or
 * create stores the providers. injectMembers then fetches a value from each one, in order, and
 * passes it to a static setter that writes the fragment's lateinit field directly. Kotlin exposes
 * the backing field of a lateinit property, which is what lets Java code assign it here. The
 * setters can also be called alone with a ready value.
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SignUpOptionFragment_MembersInjector implements MembersInjector<SignUpOptionFragment> {
  /**
   * Holds providers only. Values are fetched fresh on every injectMembers call.
   */
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<OnScreenErrorHelper> onScreenErrorHelperProvider;

  private final Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider;

  private final Provider<ErrorMetricsEvent> eventMetricsEventProvider;

  /**
   * Stores the four providers without checks. A null provider fails only at its get() in
   * injectMembers.
   */
  public SignUpOptionFragment_MembersInjector(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> eventMetricsEventProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.onScreenErrorHelperProvider = onScreenErrorHelperProvider;
    this.signUpOptionScreenEventHandlerProvider = signUpOptionScreenEventHandlerProvider;
    this.eventMetricsEventProvider = eventMetricsEventProvider;
  }

  public static MembersInjector<SignUpOptionFragment> create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<SignUpOptionScreenEventHandler> signUpOptionScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> eventMetricsEventProvider) {
    return new SignUpOptionFragment_MembersInjector(d2CScreenRepositoryProvider, onScreenErrorHelperProvider, signUpOptionScreenEventHandlerProvider, eventMetricsEventProvider);
  }

  /**
   * Writes the fields in the order below. A provider that throws leaves the fields after it
   * uninitialized, and the fragment's first read of one of those throws
   * UninitializedPropertyAccessException.
   */
  @Override
  public void injectMembers(SignUpOptionFragment instance) {
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectOnScreenErrorHelper(instance, onScreenErrorHelperProvider.get());
    injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandlerProvider.get());
    injectEventMetricsEvent(instance, eventMetricsEventProvider.get());
  }

  /**
   * The annotation records the fully qualified target field. Java can store null into a lateinit
   * field here. The Kotlin getter then treats that null as uninitialized and throws on the next
   * read.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(SignUpOptionFragment instance, D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment.onScreenErrorHelper")
  public static void injectOnScreenErrorHelper(SignUpOptionFragment instance, OnScreenErrorHelper onScreenErrorHelper) {
    instance.onScreenErrorHelper = onScreenErrorHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment.signUpOptionScreenEventHandler")
  public static void injectSignUpOptionScreenEventHandler(SignUpOptionFragment instance, SignUpOptionScreenEventHandler signUpOptionScreenEventHandler) {
    instance.signUpOptionScreenEventHandler = signUpOptionScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment.eventMetricsEvent")
  public static void injectEventMetricsEvent(SignUpOptionFragment instance, ErrorMetricsEvent eventMetricsEvent) {
    instance.eventMetricsEvent = eventMetricsEvent;
  }
}
