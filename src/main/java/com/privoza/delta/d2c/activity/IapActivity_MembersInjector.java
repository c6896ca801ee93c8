/*
 * Sets nine fields of an IapActivity from providers handed in at creation. injectMembers resolves
 * each provider once per call and assigns the value through a static method per field, in a fixed
 * order. Each static method can also be called alone with a value already in hand. The fields are
 * written directly, so they must stay visible to this package and keep the names given in the
 * InjectedFieldSignature annotations.
 */
package com.privoza.delta.d2c.activity;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.eventhandler.IapEventHandler;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so one injector can serve many activity instances, each
 * getting values resolved at its own injection.
 */
@DaggerGenerated
public final class IapActivity_MembersInjector implements MembersInjector<IapActivity> {
  /**
   * Each provider decides whether get() returns a shared or a new object; unscoped bindings give a
   * new one per injection.
   */
  private final Provider<D2CScreenRepository> d2cScreenRepositoryProvider;

  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  private final Provider<IapEventHandler> eventHandlerProvider;

  private final Provider<UserStateInteractor> userStateInteractorProvider;

  private final Provider<ProfileAccountInteractor> profileAccountInteractorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<OnBoardingInstrumentation> onBoardingInstrumentationProvider;

  private final Provider<OnScreenErrorHelper> onScreenErrorHelperProvider;

  /**
   * The order of fields matches the constructor and injectMembers. A new field needs a provider
   * here, a constructor argument, a create parameter and an inject method.
   */
  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public IapActivity_MembersInjector(
      Provider<D2CScreenRepository> d2cScreenRepositoryProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<IapEventHandler> eventHandlerProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OnBoardingInstrumentation> onBoardingInstrumentationProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    this.d2cScreenRepositoryProvider = d2cScreenRepositoryProvider;
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.userStateInteractorProvider = userStateInteractorProvider;
    this.profileAccountInteractorProvider = profileAccountInteractorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.onBoardingInstrumentationProvider = onBoardingInstrumentationProvider;
    this.onScreenErrorHelperProvider = onScreenErrorHelperProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor; components build the injector
   * through this method.
   */
  public static MembersInjector<IapActivity> create(
      Provider<D2CScreenRepository> d2cScreenRepositoryProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<IapEventHandler> eventHandlerProvider,
      Provider<UserStateInteractor> userStateInteractorProvider,
      Provider<ProfileAccountInteractor> profileAccountInteractorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<OnBoardingInstrumentation> onBoardingInstrumentationProvider,
      Provider<OnScreenErrorHelper> onScreenErrorHelperProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider) {
    return new IapActivity_MembersInjector(d2cScreenRepositoryProvider, dcgConfigManagerProvider, eventHandlerProvider, userStateInteractorProvider, profileAccountInteractorProvider, profileRepositoryProvider, onBoardingInstrumentationProvider, onScreenErrorHelperProvider, errorMetricsEventProvider);
  }

  /**
   * Resolving a provider can construct that dependency's whole graph, so a failing binding throws
   * from this call and leaves the later fields unset.
   */
  @Override
  public void injectMembers(IapActivity instance) {
    // Until this call the activity's fields are unset, so the activity must not read them before
    // injection.
    injectD2cScreenRepository(instance, d2cScreenRepositoryProvider.get());
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
    injectEventHandler(instance, eventHandlerProvider.get());
    injectUserStateInteractor(instance, userStateInteractorProvider.get());
    injectProfileAccountInteractor(instance, profileAccountInteractorProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectOnBoardingInstrumentation(instance, onBoardingInstrumentationProvider.get());
    injectOnScreenErrorHelper(instance, onScreenErrorHelperProvider.get());
    // Last assignment; once it returns, all nine fields have been written.
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
  }

  /**
   * The annotation records the target field's full name, so Dagger can match this method to the
   * field it sets.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.d2cScreenRepository")
  public static void injectD2cScreenRepository(IapActivity instance, D2CScreenRepository d2cScreenRepository) {
    // A plain field write with no null check, so a direct caller's null is stored as is.
    instance.d2cScreenRepository = d2cScreenRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.dcgConfigManager")
  public static void injectDcgConfigManager(IapActivity instance, DcgConfigManager dcgConfigManager) {
    // Same direct write as above, for the config manager.
    instance.dcgConfigManager = dcgConfigManager;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.eventHandler")
  public static void injectEventHandler(IapActivity instance, IapEventHandler eventHandler) {
    // Overwrites any earlier value if injection runs twice.
    instance.eventHandler = eventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.userStateInteractor")
  public static void injectUserStateInteractor(IapActivity instance, UserStateInteractor userStateInteractor) {
    // Can be called alone, for example to set a test double.
    instance.userStateInteractor = userStateInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.profileAccountInteractor")
  public static void injectProfileAccountInteractor(IapActivity instance, ProfileAccountInteractor profileAccountInteractor) {
    // Direct write, with no provider involved.
    instance.profileAccountInteractor = profileAccountInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.profileRepository")
  public static void injectProfileRepository(IapActivity instance, ProfileRepository profileRepository) {
    // Direct write of the profile repository.
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.onBoardingInstrumentation")
  public static void injectOnBoardingInstrumentation(IapActivity instance, OnBoardingInstrumentation onBoardingInstrumentation) {
    // Direct write of the instrumentation object.
    instance.onBoardingInstrumentation = onBoardingInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.onScreenErrorHelper")
  public static void injectOnScreenErrorHelper(IapActivity instance, OnScreenErrorHelper onScreenErrorHelper) {
    // Direct write of the error helper.
    instance.onScreenErrorHelper = onScreenErrorHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.activity.IapActivity.errorMetricsEvent")
  public static void injectErrorMetricsEvent(IapActivity instance, ErrorMetricsEvent errorMetricsEvent) {
    // Direct write, with the same rules as the other inject methods.
    instance.errorMetricsEvent = errorMetricsEvent;
  }
}
