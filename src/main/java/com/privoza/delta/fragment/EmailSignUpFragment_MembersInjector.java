/*
 * Sets the eight injected fields of an EmailSignUpFragment from Dagger Providers, held from
 * construction onward. injectMembers calls get() on each provider in a fixed order and passes the
 * value to a static setter for that field. The setters assign the fragment's package-private
 * fields directly, so this class must stay in the fragment's package. Unlike the sign-in injector,
 * it fills both the sign-up and the sign-in event handlers, since the sign-up screen also reports
 * Facebook sign-ins.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Each setter's InjectedFieldSignature names the fragment field it writes, in the form
 * package.Class.field.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailSignUpFragment_MembersInjector implements MembersInjector<EmailSignUpFragment> {
  // The fragment holds this repository as an injected field; nothing shown here reads it.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Its setter keeps the field's m prefix as injectMFacebookManager.
  private final Provider<FacebookManager> mFacebookManagerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  // Two handler providers are kept, one for sign-up events and one for the sign-in the screen
  // reports after a Facebook login.
  private final Provider<EmailSignUpScreenEventHandler> emailSignUpScreenEventHandlerProvider;

  private final Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  // Stores one provider per field as given, with no null checks. A null provider fails only when
  // injectMembers calls get() on it.
  public EmailSignUpFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FacebookManager> mFacebookManagerProvider, Provider<StringProvider> stringProviderProvider, Provider<EmailSignUpScreenEventHandler> emailSignUpScreenEventHandlerProvider, Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.mFacebookManagerProvider = mFacebookManagerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.emailSignUpScreenEventHandlerProvider = emailSignUpScreenEventHandlerProvider;
    this.emailSignInScreenEventHandlerProvider = emailSignInScreenEventHandlerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  // Static factory with the same effect as the constructor, returned as the MembersInjector
  // interface.
  public static MembersInjector<EmailSignUpFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FacebookManager> mFacebookManagerProvider, Provider<StringProvider> stringProviderProvider, Provider<EmailSignUpScreenEventHandler> emailSignUpScreenEventHandlerProvider, Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    return new EmailSignUpFragment_MembersInjector(dcgConfigRepositoryProvider, mFacebookManagerProvider, stringProviderProvider, emailSignUpScreenEventHandlerProvider, emailSignInScreenEventHandlerProvider, featureFlagReaderProvider, errorMetricsEventProvider, telemetryProviderProvider);
  }

  @Override
  public void injectMembers(EmailSignUpFragment instance) {
    // get() runs once per field for each fragment, from the config repository to the telemetry
    // provider. Whether a value is new or shared depends on the binding behind each provider.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectMFacebookManager(instance, mFacebookManagerProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    // The sign-up handler is set before the sign-in handler; neither setter reads the other field.
    injectEmailSignUpScreenEventHandler(instance, emailSignUpScreenEventHandlerProvider.get());
    injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandlerProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProviderProvider.get());
  }

  // Direct assignment; a null argument is stored as is.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(EmailSignUpFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  // The fragment later sets this field to null when the Facebook flag is off and in onDestroy, so
  // the value set here may not last.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.mFacebookManager")
  public static void injectMFacebookManager(EmailSignUpFragment instance, FacebookManager mFacebookManager) {
    instance.mFacebookManager = mFacebookManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.stringProvider")
  public static void injectStringProvider(EmailSignUpFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.emailSignUpScreenEventHandler")
  public static void injectEmailSignUpScreenEventHandler(EmailSignUpFragment instance, EmailSignUpScreenEventHandler emailSignUpScreenEventHandler) {
    instance.emailSignUpScreenEventHandler = emailSignUpScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.emailSignInScreenEventHandler")
  public static void injectEmailSignInScreenEventHandler(EmailSignUpFragment instance, EmailSignInScreenEventHandler emailSignInScreenEventHandler) {
    instance.emailSignInScreenEventHandler = emailSignInScreenEventHandler;
  }

  // The fragment reads this flag reader in onViewCreated to decide whether to keep the Facebook
  // manager.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.featureFlagReader")
  public static void injectFeatureFlagReader(EmailSignUpFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  // The fragment uses this to record every error it shows in a dialog.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(EmailSignUpFragment instance, ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  // Last in the injectMembers order. The fragment calls it in onCreate to record the screen.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignUpFragment.telemetryProvider")
  public static void injectTelemetryProvider(EmailSignUpFragment instance, TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
