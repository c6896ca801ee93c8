/*
 * Sets the seven injected fields of an EmailSignInFragment from Dagger Providers. The constructor
 * or create captures the providers once, and every fragment passed to injectMembers reuses them.
 * injectMembers calls get() on each provider and hands the value to a matching static setter,
 * which writes the fragment field directly. The setters can also be called on their own to set a
 * single dependency. The class holds no other state, so one injector can fill any number of
 * fragments.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * The InjectedFieldSignature on each setter below names the fragment field it writes, in the form
 * package.Class.field.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailSignInFragment_MembersInjector implements MembersInjector<EmailSignInFragment> {
  // Each provider is final and set once. Nothing checks for null, so a null provider fails only
  // when injectMembers calls get() on it.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // The name keeps the fragment field's m prefix, and its setter follows it as
  // injectMFacebookManager.
  private final Provider<FacebookManager> mFacebookManagerProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProviderProvider;

  // Takes one provider per injected field and stores each as given. The parameter order here must
  // match the order create passes them in.
  public EmailSignInFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FacebookManager> mFacebookManagerProvider, Provider<StringProvider> stringProviderProvider, Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.mFacebookManagerProvider = mFacebookManagerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.emailSignInScreenEventHandlerProvider = emailSignInScreenEventHandlerProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.telemetryProviderProvider = telemetryProviderProvider;
  }

  // Static factory with the same effect as the constructor, returned as the MembersInjector
  // interface.
  public static MembersInjector<EmailSignInFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FacebookManager> mFacebookManagerProvider, Provider<StringProvider> stringProviderProvider, Provider<EmailSignInScreenEventHandler> emailSignInScreenEventHandlerProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<TelemetryProvider> telemetryProviderProvider) {
    return new EmailSignInFragment_MembersInjector(dcgConfigRepositoryProvider, mFacebookManagerProvider, stringProviderProvider, emailSignInScreenEventHandlerProvider, featureFlagReaderProvider, errorMetricsEventProvider, telemetryProviderProvider);
  }

  @Override
  public void injectMembers(EmailSignInFragment instance) {
    // get() runs once per fragment per field, in a fixed order from the config repository to the
    // telemetry provider. Whether each call builds a new object or returns a shared one depends on
    // the binding behind the provider.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectMFacebookManager(instance, mFacebookManagerProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectEmailSignInScreenEventHandler(instance, emailSignInScreenEventHandlerProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProviderProvider.get());
  }

  // Assigns the field directly, so the field must be visible from this package. A null argument is
  // stored as it is.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(EmailSignInFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  // Same direct assignment for the Facebook manager. The fragment may replace or clear this field
  // later, so the value set here is only the starting one.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.mFacebookManager")
  public static void injectMFacebookManager(EmailSignInFragment instance, FacebookManager mFacebookManager) {
    instance.mFacebookManager = mFacebookManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.stringProvider")
  public static void injectStringProvider(EmailSignInFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  // The handler set here is the one the sign-in screen uses for its events.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.emailSignInScreenEventHandler")
  public static void injectEmailSignInScreenEventHandler(EmailSignInFragment instance, EmailSignInScreenEventHandler emailSignInScreenEventHandler) {
    instance.emailSignInScreenEventHandler = emailSignInScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.featureFlagReader")
  public static void injectFeatureFlagReader(EmailSignInFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(EmailSignInFragment instance, ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  // Last in the injectMembers order, so telemetry is set only after every other field is filled.
  @InjectedFieldSignature("com.privoza.delta.fragment.EmailSignInFragment.telemetryProvider")
  public static void injectTelemetryProvider(EmailSignInFragment instance, TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
