/*
 * Sets LoginFragment's four injected fields from Dagger providers. A component gets an injector
 * through create, passing one provider per dependency, and then calls injectMembers on a fragment.
 * That method asks each provider for a value and hands it to the matching static setter, in the
 * same order as the fields are declared here. The static setters write the fields directly, so
 * they can also be called on their own, for example to set a single dependency in a test.
 */
package com.privoza.delta.d2c.onboarding.login;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * There is one provider per injected field, held for the injector's life and asked again on
   * every injectMembers call. Whether two fragments share an instance depends on how that binding
   * is scoped.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  private final Provider<LoginScreenEventHandler> loginScreenEventHandlerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  public LoginFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<LoginScreenEventHandler> loginScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.loginScreenEventHandlerProvider = loginScreenEventHandlerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  /**
   * This is the static entry point the component uses. It only wraps the four providers and
   * fetches nothing yet.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<LoginScreenEventHandler> loginScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new LoginFragment_MembersInjector(dcgConfigRepositoryProvider, d2CScreenRepositoryProvider, loginScreenEventHandlerProvider, errorMetricsEventProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each get runs here, at injection time, not when the injector is made. A binding that fails
    // to build therefore fails during this call.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    injectLoginScreenEventHandler(instance, loginScreenEventHandlerProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
  }

  /**
   * The annotation records the exact field this setter fills. The direct assignment needs that
   * field to stay visible to this package.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.LoginFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(LoginFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.LoginFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(LoginFragment instance, D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.LoginFragment.loginScreenEventHandler")
  public static void injectLoginScreenEventHandler(LoginFragment instance, LoginScreenEventHandler loginScreenEventHandler) {
    instance.loginScreenEventHandler = loginScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.login.LoginFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(LoginFragment instance, ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }
}
