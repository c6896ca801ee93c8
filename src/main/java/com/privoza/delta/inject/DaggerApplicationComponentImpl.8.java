package com.privoza.delta.inject;

import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.activity.SignUpActivity_MembersInjector;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment;
import com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment;
import com.privoza.delta.authentication.fragment.ActivationConfirmationFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment;
import com.privoza.delta.authentication.fragment.OnboardProviderFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment;
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.ProviderListFragment;
import com.privoza.delta.authentication.fragment.ProviderListFragment_MembersInjector;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment;
import com.privoza.delta.authentication.fragment.SimpleListProviderFragment_MembersInjector;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.PaymentFragment;
import com.privoza.delta.d2c.onboarding.PaymentFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment;
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment;
import com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment;
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment;
import com.privoza.delta.d2c.onboarding.profile.SignUpOptionFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment;
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment_MembersInjector;
import com.privoza.delta.d2c.settings.MySubscriptionFragment;
import com.privoza.delta.d2c.settings.MySubscriptionFragment_MembersInjector;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.debug.HiddenAdDebugActivity;
import com.privoza.delta.debug.HiddenAdDebugActivity_MembersInjector;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity_MembersInjector;
import com.privoza.delta.launch.ui.SplashFragment;
import com.privoza.delta.launch.ui.SplashFragment_MembersInjector;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects dependencies into a set of fragments, activities and views.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  /**
   * Dependency components are final, so each is fixed for the life of this instance. Every
   * provision call below goes through one of them, and a null from any of them surfaces as the
   * checkNotNullFromComponent failure.
   */
  private final CommonComponent commonComponent;

  private final DataManagerComponent dataManagerComponent;

  private final ConfigComponent configComponent;

  private final D2cComponent d2cComponent;

  private final ProfileComponent profileComponent;

  private final NetworkComponent networkComponent;

  private final AnalyticsComponent analyticsComponent;

  private final AuthenticationComponent authenticationComponent;

  private final IapComponent iapComponent;

  private final CMSComponent cMSComponent;

  /**
   * Unlike the component fields, these three providers are not final. Each must be assigned before
   * any inject method that calls its get() runs; otherwise that call throws a
   * NullPointerException.
   */
  private Provider<SplashScreenTracker> splashScreenTrackerProvider;

  /**
   * The numbering does not follow declaration order. factoryProvider2 feeds PlanSelectionFragment,
   * and factoryProvider feeds PaymentFragment. Check the generic type, not the suffix, when wiring
   * a new consumer.
   */
  private Provider<PlansSelectionIapConnectionDelegate.Factory> factoryProvider2;

  private Provider<PaymentViewIapConnectionDelegate.Factory> factoryProvider;

  /**
   * The instance passed in is the one returned, so callers may chain the call or ignore the
   * result. The fragment is created elsewhere; this only fills in its members after construction.
   */
  @CanIgnoreReturnValue
  private PasswordCreationFragment injectPasswordCreationFragment(PasswordCreationFragment instance) {
    // Each member is assigned as soon as its value is fetched. If a later provision method returns
    // null, checkNotNullFromComponent throws a NullPointerException after earlier members were
    // already set, leaving the fragment partly injected. The same applies to every inject method
    // in this class.
    PasswordCreationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    PasswordCreationFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    PasswordCreationFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    // This value comes from a method of this class rather than from a dependency component, so it
    // is not wrapped in a null check here. Whether it can be null depends on that method alone.
    PasswordCreationFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    PasswordCreationFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    PasswordCreationFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    // Both handlers come from local methods of this class, one per injection call. The sign-up
    // option handler is also given to SignUpOptionFragment, through the same local method.
    PasswordCreationFragment_MembersInjector.injectPasswordCreationScreenEventHandler(instance, passwordCreationScreenEventHandler());
    PasswordCreationFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
    return instance;
  }

  @CanIgnoreReturnValue
  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PaymentFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    PaymentFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    PaymentFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    PaymentFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    PaymentFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    PaymentFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    PaymentFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    PaymentFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
    PaymentFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    // get() is called on every injection, so each PaymentFragment instance receives whatever the
    // provider yields at that moment. Sharing one factory across fragments depends on how the
    // provider was built, not on this line.
    PaymentFragment_MembersInjector.injectPaymentViewIapConnectionDelegateFactory(instance, factoryProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ExistingEmailFragment injectExistingEmailFragment(ExistingEmailFragment instance) {
    // ExistingEmailFragment takes a single member. A null D2C screen repository makes the call
    // throw before anything is assigned.
    ExistingEmailFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpOptionFragment injectSignUpOptionFragment(SignUpOptionFragment instance) {
    SignUpOptionFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    SignUpOptionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    SignUpOptionFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
    SignUpOptionFragment_MembersInjector.injectEventMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    return instance;
  }

  @CanIgnoreReturnValue
  private NameUserFragment injectNameUserFragment(NameUserFragment instance) {
    NameUserFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    NameUserFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    NameUserFragment_MembersInjector.injectNameEventHandler(instance, nameScreenEventHandler());
    return instance;
  }

  @CanIgnoreReturnValue
  private MySubscriptionFragment injectMySubscriptionFragment(MySubscriptionFragment instance) {
    MySubscriptionFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    MySubscriptionFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    MySubscriptionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    MySubscriptionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    MySubscriptionFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
    MySubscriptionFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PlanSelectionFragment injectPlanSelectionFragment(PlanSelectionFragment instance) {
    PlanSelectionFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    PlanSelectionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    PlanSelectionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    PlanSelectionFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
    PlanSelectionFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessibilityHelper()));
    // Same pattern as PaymentFragment, but the value is read from factoryProvider2 and typed for
    // plan selection. Swapping the two providers would not compile because their Factory types
    // differ.
    PlanSelectionFragment_MembersInjector.injectPlanSelectionIapConnectionDelegateFactory(instance, factoryProvider2.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private BirthdateEntryFragment injectBirthdateEntryFragment(BirthdateEntryFragment instance) {
    BirthdateEntryFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    BirthdateEntryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ProviderListFragment injectProviderListFragment(ProviderListFragment instance) {
    // The screen event handler member is filled from the authentication component's getProvider
    // method. Its null check behaves like the others.
    ProviderListFragment_MembersInjector.injectProviderListScreenEventHandler(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getProvider()));
    ProviderListFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    ProviderListFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    ProviderListFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    ProviderListFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    ProviderListFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivationConfirmationFragment injectActivationConfirmationFragment(
      ActivationConfirmationFragment instance) {
    ActivationConfirmationFragment_MembersInjector.injectStringsProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    ActivationConfirmationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    ActivationConfirmationFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    ActivationConfirmationFragment_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SimpleListProviderFragment injectSimpleListProviderFragment(
      SimpleListProviderFragment instance) {
    SimpleListProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    SimpleListProviderFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PreviewPassExpiredFragment injectPreviewPassExpiredFragment(
      PreviewPassExpiredFragment instance) {
    // A single member again; on a null repository the fragment is left with no injected members.
    PreviewPassExpiredFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardProviderFragment injectOnboardProviderFragment(OnboardProviderFragment instance) {
    OnboardProviderFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    OnboardProviderFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ConcurrencyConflictErrorSlateFragment injectConcurrencyConflictErrorSlateFragment(
      ConcurrencyConflictErrorSlateFragment instance) {
    ConcurrencyConflictErrorSlateFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private AuthAwareNetworkAndMvpdLogoView injectAuthAwareNetworkAndMvpdLogoView(
      AuthAwareNetworkAndMvpdLogoView instance) {
    // Members declared on the NetworkAndMvpdLogoView supertype are injected before the AuthAware
    // subclass's own members, so supertype fields are already set when subclass fields are
    // assigned. A new member belongs with the injector class that declares it, keeping supertype
    // injection first.
    NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    // The feature flag reader for this view comes from cMSComponent, the same source as in
    // ActivationConfirmationFragment and HiddenAdDebugActivity.
    NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    AuthAwareNetworkAndMvpdLogoView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SplashFragment injectSplashFragment(SplashFragment instance) {
    SplashFragment_MembersInjector.injectStartUpTimeTracker(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryStartUpTimeTracker()));
    // The splash tracker comes from a provider held by this class, while the start-up time tracker
    // beside it comes from the analytics component. A change to one source does not affect the
    // other.
    SplashFragment_MembersInjector.injectSplashScreenTracker(instance, splashScreenTrackerProvider.get());
    SplashFragment_MembersInjector.injectBuildConfigProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LivePlayerContentFragment injectLivePlayerContentFragment(
      LivePlayerContentFragment instance) {
    // The only member is built locally, so no component null check applies. Failures can come only
    // from livePlayerScreenEventHandler itself.
    LivePlayerContentFragment_MembersInjector.injectEventHandler(instance, livePlayerScreenEventHandler());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    // The profile event handler is built locally and set first. The profile manager is then
    // checked for null, so a null from the network component leaves only the handler assigned.
    SignUpActivity_MembersInjector.injectProfileEventHandler(instance, profileEventHandler());
    // This reads getProfileManagerInstance, a separate provision method from the getProfileManager
    // call used for HiddenAdDebugActivity. Changing one accessor leaves the other activity's
    // wiring as it is.
    SignUpActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManagerInstance()));
    return instance;
  }

  @CanIgnoreReturnValue
  private HiddenAdDebugActivity injectHiddenAdDebugActivity(HiddenAdDebugActivity instance) {
    // This activity draws on seven dependency components. Any one returning null stops injection
    // at that line, and every member set before it stays in place.
    HiddenAdDebugActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    HiddenAdDebugActivity_MembersInjector.injectReviewPromptInteractor(instance, Preconditions.checkNotNullFromComponent(commonComponent.getReviewPromptInteractor()));
    HiddenAdDebugActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    HiddenAdDebugActivity_MembersInjector.injectPreviewPassFacade(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade()));
    HiddenAdDebugActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    HiddenAdDebugActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
    HiddenAdDebugActivity_MembersInjector.injectFrontDoorPlugin(instance, Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin()));
    HiddenAdDebugActivity_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    HiddenAdDebugActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    HiddenAdDebugActivity_MembersInjector.injectProfileManager(instance, Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()));
    HiddenAdDebugActivity_MembersInjector.injectProfileInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    HiddenAdDebugActivity_MembersInjector.injectSegmentWrapper(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationOverrideActivity injectLocationOverrideActivity(LocationOverrideActivity instance) {
    // Only the config manager is injected. A null from the config component throws before
    // assignment, leaving the activity untouched.
    LocationOverrideActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    return instance;
  }
}
