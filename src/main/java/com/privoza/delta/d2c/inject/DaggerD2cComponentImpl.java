/*
 * Wires the D2C onboarding, payment and subscription screens to collaborators drawn from eight
 * upstream components. The Builder collects all eight, refuses to build if any is missing, and
 * passes them to the private constructor. The constructor stores them and calls initialize to
 * assemble a provider graph. Two providers are wrapped in DoubleCheck, so D2CScreenApiRepository
 * and OnBoardingAnalytics are created once per component instance and shared by every screen it
 * injects. Event handlers, UserStateInteractor and OnBoardingInstrumentation are built fresh on
 * each inject call. Each public inject method hands off to a private helper that sets fields
 * through the matching MembersInjector, fetching upstream objects at that moment and null-checking
 * them.
 */
package com.privoza.delta.d2c.inject;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.IapConfigRepository;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.activity.IapActivity_MembersInjector;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics_Factory;
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation;
import com.privoza.delta.d2c.auth.UserStateInteractor;
import com.privoza.delta.d2c.eventhandler.IapEventHandler;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.NameScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler;
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler;
import com.privoza.delta.d2c.onboarding.PaymentFragment;
import com.privoza.delta.d2c.onboarding.PaymentFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment_MembersInjector;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory_Impl;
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
import com.privoza.delta.datamanager.D2CScreenApiRepository;
import com.privoza.delta.datamanager.D2CScreenApiRepository_Factory;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.iap.HasSubscriptionStatusMapper_Factory;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.inject.ProfileComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Implements D2cComponentImpl and can only be created through Builder, because the constructor is
 * private. The Provider fields below are assigned in initialize rather than where they are
 * declared, so they stay null until the constructor has finished.
 */
@DaggerGenerated
public final class DaggerD2cComponentImpl implements D2cComponentImpl {
  private final DaggerD2cComponentImpl d2cComponentImpl = this;

  /**
   * This field and the eight Provider fields after it are the inputs to
   * D2CScreenApiRepository_Factory, in the same order that its create method takes them.
   */
  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  private Provider<IapConfigRepository> getIapConfigRepositoryProvider;

  private Provider<AuthManager> getAuthManagerProvider;

  /**
   * The repository receives an RxJava Single that emits the ProfileManager, not the manager
   * itself, so it has to subscribe to obtain it.
   */
  private Provider<Single<ProfileManager>> getProfileManagerProvider;

  private Provider<ProfileService> getProfileServiceProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<IapInteractor> getIapInteractorProvider;

  /**
   * Memoized through DoubleCheck, so the first get constructs the repository and every later get
   * returns that same object. getD2CScreenRepository and every screen injected by this component
   * therefore share one repository.
   */
  private Provider<D2CScreenApiRepository> d2CScreenApiRepositoryProvider;

  /**
   * Its only consumer is OnBoardingAnalytics_Factory in initialize.
   */
  private Provider<TelemetryProvider> getTelemetryProvider;

  /**
   * Memoized, so every OnBoardingInstrumentation built by onBoardingInstrumentation wraps the same
   * OnBoardingAnalytics.
   */
  private Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider;

  /**
   * The upstream components are kept so that the helper methods and inject methods can call their
   * getters each time a screen is injected. Objects fetched directly from them are not cached
   * here.
   */
  private final ConfigComponent configComponent;

  private final DataManagerComponent dataManagerComponent;

  private final ProfileComponent profileComponent;

  private final NetworkComponent networkComponent;

  private final AnalyticsComponent analyticsComponent;

  private final AuthenticationComponent authenticationComponent;

  private final CommonComponent commonComponent;

  private final IapComponent iapComponent;

  /**
   * Shared by both IAP connection delegate factories below, and read lazily through
   * IapConnectionManagerProvider.
   */
  private Provider<IapConnectionManager> getIapConnectionManagerProvider;

  /**
   * The raw delegate factory, kept under its concrete type because the _Factory_Impl wrapper below
   * is created from it.
   */
  private PaymentViewIapConnectionDelegate_Factory paymentViewIapConnectionDelegateProvider;

  /**
   * Supplies the PaymentViewIapConnectionDelegate.Factory that injectPaymentFragment hands to
   * PaymentFragment.
   */
  private Provider<PaymentViewIapConnectionDelegate.Factory> paymentFactoryProvider;

  private PlansSelectionIapConnectionDelegate_Factory plansSelectionIapConnectionDelegateProvider;

  /**
   * Supplies the PlansSelectionIapConnectionDelegate.Factory that injectPlanSelectionFragment
   * hands to PlanSelectionFragment.
   */
  private Provider<PlansSelectionIapConnectionDelegate.Factory> plansSelectionFactoryProvider;

  /**
   * Builder.build has already rejected any null component, so every parameter here is non-null.
   */
  private DaggerD2cComponentImpl(
      CommonComponent commonComponent,
      ConfigComponent configComponentParam,
      NetworkComponent networkComponentParam,
      DataManagerComponent dataManagerComponentParam,
      ProfileComponent profileComponentParam,
      AnalyticsComponent analyticsComponentParam,
      AuthenticationComponent authenticationComponentParam,
      IapComponent iapComponentParam) {

    // The fields are stored first because the private helpers and injectors read these fields
    // later, while initialize works from the parameters.
    this.configComponent = configComponentParam;
    this.dataManagerComponent = dataManagerComponentParam;
    this.profileComponent = profileComponentParam;
    this.networkComponent = networkComponentParam;
    this.analyticsComponent = analyticsComponentParam;
    this.authenticationComponent = authenticationComponentParam;
    this.iapComponent = iapComponentParam;
    this.commonComponent = commonComponent;
    // Runs last so that the provider graph exists before the object is returned. Any get on a
    // Provider field before this point would throw a NullPointerException.
    initialize(commonComponent, configComponentParam, networkComponentParam, dataManagerComponentParam, profileComponentParam, analyticsComponentParam, authenticationComponentParam, iapComponentParam);

  }

  /**
   * The only public way to obtain an instance: set all eight components, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new UserStateInteractor on every call. Only the D2CScreenApiRepository argument is
   * shared. Preconditions.checkNotNullFromComponent throws a NullPointerException if an upstream
   * getter returns null, so a broken upstream binding fails at injection time.
   */
  private UserStateInteractor userStateInteractor() {
    return new UserStateInteractor(Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()), d2CScreenApiRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
  }

  /**
   * Each call returns a new handler wrapping the analytics component's UserProfileMetricsEvent.
   */
  private IapEventHandler iapEventHandler() {
    return new IapEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  /**
   * Creates a new instrumentation object on each call, but the OnBoardingAnalytics inside it is
   * the memoized shared instance.
   */
  private OnBoardingInstrumentation onBoardingInstrumentation() {
    return new OnBoardingInstrumentation(onBoardingAnalyticsProvider.get());
  }

  private LoginScreenEventHandler loginScreenEventHandler() {
    return new LoginScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  /**
   * Used only by injectPasswordCreationFragment.
   */
  private PasswordCreationScreenEventHandler passwordCreationScreenEventHandler() {
    return new PasswordCreationScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  /**
   * Called separately by injectPasswordCreationFragment and injectSignUpOptionFragment, so those
   * two fragments never share a handler instance.
   */
  private SignUpOptionScreenEventHandler signUpOptionScreenEventHandler() {
    return new SignUpOptionScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  /**
   * Used only by injectNameUserFragment.
   */
  private NameScreenEventHandler nameScreenEventHandler() {
    return new NameScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  /**
   * Builds providers before their consumers. The Factory.create calls capture the provider objects
   * they are given, so passing a field that has not been assigned yet would hand the factory null.
   */
  private void initialize(final CommonComponent commonComponent, final ConfigComponent configComponentParam,
      final NetworkComponent networkComponentParam, final DataManagerComponent dataManagerComponentParam,
      final ProfileComponent profileComponentParam, final AnalyticsComponent analyticsComponentParam,
      final AuthenticationComponent authenticationComponentParam, final IapComponent iapComponentParam) {

    // These adapters only store the component; no upstream getter runs until a get call is made.
    this.getDcgConfigRepositoryProvider = new DcgConfigRepositoryProvider(configComponentParam);
    this.getIapConfigRepositoryProvider = new IapConfigRepositoryProvider(configComponentParam);
    this.getAuthManagerProvider = new AuthManagerProvider(authenticationComponentParam);
    this.getProfileManagerProvider = new ProfileManagerProvider(networkComponentParam);
    this.getProfileServiceProvider = new ProfileServiceProvider(profileComponentParam);
    this.getProfileAccountInteractorProvider = new ProfileAccountInteractorProvider(profileComponentParam);
    this.getSharedPreferencesProvider = new SharedPreferencesProvider(commonComponent);
    this.getJsonParserProvider = new JsonParserProvider(commonComponent);
    this.getIapInteractorProvider = new IapInteractorProvider(iapComponentParam);
    // Combines the nine adapter providers and a mapper factory, then memoizes the result. The
    // first get on this provider pulls one value from each adapter, which touches every upstream
    // component except network error handling and analytics.
    this.d2CScreenApiRepositoryProvider = DoubleCheck.provider(D2CScreenApiRepository_Factory.create(getDcgConfigRepositoryProvider, getIapConfigRepositoryProvider, getAuthManagerProvider, getProfileManagerProvider, getProfileServiceProvider, getProfileAccountInteractorProvider, getSharedPreferencesProvider, getJsonParserProvider, getIapInteractorProvider, HasSubscriptionStatusMapper_Factory.create()));
    this.getTelemetryProvider = new TelemetryProviderSource(analyticsComponentParam);
    // Must follow getTelemetryProvider, whose value this factory captures.
    this.onBoardingAnalyticsProvider = DoubleCheck.provider(OnBoardingAnalytics_Factory.create(getTelemetryProvider));
    // Assigned before the two delegate factories below because both are created from it.
    this.getIapConnectionManagerProvider = new IapConnectionManagerProvider(iapComponentParam);
    this.paymentViewIapConnectionDelegateProvider = PaymentViewIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);
    this.paymentFactoryProvider = PaymentViewIapConnectionDelegate_Factory_Impl.create(paymentViewIapConnectionDelegateProvider);
    this.plansSelectionIapConnectionDelegateProvider = PlansSelectionIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);
    this.plansSelectionFactoryProvider = PlansSelectionIapConnectionDelegate_Factory_Impl.create(plansSelectionIapConnectionDelegateProvider);
  }

  /**
   * Exposes the shared repository under the D2CScreenRepository type. If this is the first get on
   * the provider, it constructs the repository.
   */
  @Override
  public D2CScreenRepository getD2CScreenRepository() {
    return d2CScreenApiRepositoryProvider.get();
  }

  /**
   * Each inject overload forwards to its private helper and discards that helper's returned
   * instance.
   */
  @Override
  public void inject(IapActivity iapActivity) {
    injectIapActivity(iapActivity);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  /**
   * Sets nothing: the fragment is left exactly as it was passed in.
   */
  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
  }

  @Override
  public void inject(PasswordCreationFragment passwordCreationFragment) {
    injectPasswordCreationFragment(passwordCreationFragment);
  }

  @Override
  public void inject(PaymentFragment paymentFragment) {
    injectPaymentFragment(paymentFragment);
  }

  @Override
  public void inject(ExistingEmailFragment existingEmailFragment) {
    injectExistingEmailFragment(existingEmailFragment);
  }

  @Override
  public void inject(SignUpOptionFragment signUpOptionFragment) {
    injectSignUpOptionFragment(signUpOptionFragment);
  }

  @Override
  public void inject(NameUserFragment nameUserFragment) {
    injectNameUserFragment(nameUserFragment);
  }

  @Override
  public void inject(MySubscriptionFragment mySubscriptionFragment) {
    injectMySubscriptionFragment(mySubscriptionFragment);
  }

  @Override
  public void inject(PlanSelectionFragment planSelectionFragment) {
    injectPlanSelectionFragment(planSelectionFragment);
  }

  @Override
  public void inject(BirthdateEntryFragment birthdateEntryFragment) {
    injectBirthdateEntryFragment(birthdateEntryFragment);
  }

  /**
   * Fields are set in a fixed order through IapActivity_MembersInjector. getProfileRepository and
   * getProfileAccountInteractor are each called twice, once directly and once inside
   * userStateInteractor. Whether the two calls return the same object depends on the upstream
   * component.
   */
  private IapActivity injectIapActivity(IapActivity instance) {
    IapActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    IapActivity_MembersInjector.injectD2cScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
    IapActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    IapActivity_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    IapActivity_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    IapActivity_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    IapActivity_MembersInjector.injectEventHandler(instance, iapEventHandler());
    IapActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    // Creates a new OnBoardingInstrumentation for this activity, backed by the shared
    // OnBoardingAnalytics.
    IapActivity_MembersInjector.injectOnBoardingInstrumentation(instance, onBoardingInstrumentation());
    return instance;
  }

  /**
   * Takes the DcgConfigRepository straight from the config component rather than through
   * getDcgConfigRepositoryProvider, although both end up calling the same getter.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    LoginFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
    LoginFragment_MembersInjector.injectLoginScreenEventHandler(instance, loginScreenEventHandler());
    LoginFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    return instance;
  }

  /**
   * Receives two separate event handlers, one for password creation and one for the sign-up
   * option, each newly created.
   */
  private PasswordCreationFragment injectPasswordCreationFragment(PasswordCreationFragment instance) {
    PasswordCreationFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    PasswordCreationFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
    PasswordCreationFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    PasswordCreationFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    PasswordCreationFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    PasswordCreationFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    PasswordCreationFragment_MembersInjector.injectPasswordCreationScreenEventHandler(instance, passwordCreationScreenEventHandler());
    // This handler instance is separate from the one SignUpOptionFragment receives.
    PasswordCreationFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
    return instance;
  }

  /**
   * The most heavily wired screen here: it needs the config manager, both repositories, user
   * state, account, auth, IAP and error reporting objects, plus the payment delegate factory.
   */
  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PaymentFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    PaymentFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
    PaymentFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    PaymentFragment_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    PaymentFragment_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    PaymentFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    PaymentFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    PaymentFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
    PaymentFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    // Calls get on the wrapper provider at injection time. The factory builds delegates from the
    // shared IapConnectionManager provider.
    PaymentFragment_MembersInjector.injectPaymentViewIapConnectionDelegateFactory(instance, paymentFactoryProvider.get());
    return instance;
  }

  /**
   * Needs only the shared repository.
   */
  private ExistingEmailFragment injectExistingEmailFragment(ExistingEmailFragment instance) {
    ExistingEmailFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the shared repository, error helper, a new sign-up handler and an error metrics event.
   */
  private SignUpOptionFragment injectSignUpOptionFragment(SignUpOptionFragment instance) {
    SignUpOptionFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
    SignUpOptionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    SignUpOptionFragment_MembersInjector.injectSignUpOptionScreenEventHandler(instance, signUpOptionScreenEventHandler());
    // The value passed to injectEventMetricsEvent is the analytics component's ErrorMetricsEvent.
    SignUpOptionFragment_MembersInjector.injectEventMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    return instance;
  }

  /**
   * Gets a new NameScreenEventHandler each time, plus the shared repository and the common
   * StringProvider.
   */
  private NameUserFragment injectNameUserFragment(NameUserFragment instance) {
    NameUserFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
    NameUserFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    NameUserFragment_MembersInjector.injectNameEventHandler(instance, nameScreenEventHandler());
    return instance;
  }

  /**
   * Uses no event handler; its collaborators are the shared repository, upstream getters and the
   * common SchedulerProvider.
   */
  private MySubscriptionFragment injectMySubscriptionFragment(MySubscriptionFragment instance) {
    MySubscriptionFragment_MembersInjector.injectD2CScreenRepository(instance, d2CScreenApiRepositoryProvider.get());
    MySubscriptionFragment_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    MySubscriptionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    MySubscriptionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    MySubscriptionFragment_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider()));
    MySubscriptionFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    return instance;
  }

  /**
   * Does not receive the D2CScreenApiRepository. All of its fields come from upstream components
   * or from the plans-selection delegate factory.
   */
  private PlanSelectionFragment injectPlanSelectionFragment(PlanSelectionFragment instance) {
    PlanSelectionFragment_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    PlanSelectionFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    PlanSelectionFragment_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    PlanSelectionFragment_MembersInjector.injectIapInteractor(instance, Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor()));
    PlanSelectionFragment_MembersInjector.injectAccessibilityHelper(instance, Preconditions.checkNotNullFromComponent(commonComponent.getAccessibilityHelper()));
    // Gives the fragment a factory rather than a delegate, built from the shared
    // IapConnectionManager provider.
    PlanSelectionFragment_MembersInjector.injectPlanSelectionIapConnectionDelegateFactory(instance, plansSelectionFactoryProvider.get());
    return instance;
  }

  /**
   * Depends only on the common component, so it works even before the repository has been
   * constructed.
   */
  private BirthdateEntryFragment injectBirthdateEntryFragment(BirthdateEntryFragment instance) {
    BirthdateEntryFragment_MembersInjector.injectDateProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()));
    BirthdateEntryFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    return instance;
  }

  /**
   * Each setter null-checks its argument immediately, so a null component fails at the setter
   * rather than at build. Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private DataManagerComponent dataManagerComponent;

    private ProfileComponent profileComponent;

    private AnalyticsComponent analyticsComponent;

    private AuthenticationComponent authenticationComponent;

    private IapComponent iapComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponentParam) {
      this.configComponent = Preconditions.checkNotNull(configComponentParam);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponentParam) {
      this.networkComponent = Preconditions.checkNotNull(networkComponentParam);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponentParam) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponentParam);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponentParam) {
      this.profileComponent = Preconditions.checkNotNull(profileComponentParam);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponentParam) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponentParam);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponentParam) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponentParam);
      return this;
    }

    public Builder iapComponent(IapComponent iapComponentParam) {
      this.iapComponent = Preconditions.checkNotNull(iapComponentParam);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming the class of any component
     * whose setter was never called. Each successful build returns a new component with its own
     * memoized repository and analytics instances.
     */
    public D2cComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(iapComponent, IapComponent.class);
      return new DaggerD2cComponentImpl(commonComponent, configComponent, networkComponent, dataManagerComponent, profileComponent, analyticsComponent, authenticationComponent, iapComponent);
    }
  }

  /**
   * Each adapter stores one component and calls its getter on every get without caching.
   * Memoization happens only where DoubleCheck wraps a consumer.
   */
  private static final class DcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
    private final ConfigComponent configComponent;

    DcgConfigRepositoryProvider(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public DcgConfigRepository get() {
      // checkNotNullFromComponent throws a NullPointerException when the upstream getter returns
      // null, instead of passing null on to the repository.
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
    }
  }

  private static final class IapConfigRepositoryProvider implements Provider<IapConfigRepository> {
    private final ConfigComponent configComponent;

    IapConfigRepositoryProvider(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public IapConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getIapConfigRepository());
    }
  }

  /**
   * Returns the Single from the network component itself; subscription and any retries are left to
   * the repository.
   */
  private static final class ProfileManagerProvider implements Provider<Single<ProfileManager>> {
    private final NetworkComponent networkComponent;

    ProfileManagerProvider(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Single<ProfileManager> get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
    }
  }

  private static final class ProfileServiceProvider implements Provider<ProfileService> {
    private final ProfileComponent profileComponent;

    ProfileServiceProvider(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileService get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileService());
    }
  }

  private static final class ProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
    private final ProfileComponent profileComponent;

    ProfileAccountInteractorProvider(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor());
    }
  }

  /**
   * The repository receives SharedPreferences from the common component through this adapter.
   */
  private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final CommonComponent commonComponent;

    SharedPreferencesProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
    }
  }

  private static final class JsonParserProvider implements Provider<JsonParser> {
    private final CommonComponent commonComponent;

    JsonParserProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public JsonParser get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
    }
  }

  private static final class IapInteractorProvider implements Provider<IapInteractor> {
    private final IapComponent iapComponent;

    IapInteractorProvider(IapComponent iapComponent) {
      this.iapComponent = iapComponent;
    }

    @Override
    public IapInteractor get() {
      return Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor());
    }
  }

  private static final class AuthManagerProvider implements Provider<AuthManager> {
    private final AuthenticationComponent authenticationComponent;

    AuthManagerProvider(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = authenticationComponent;
    }

    @Override
    public AuthManager get() {
      return Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager());
    }
  }

  /**
   * Feeds OnBoardingAnalytics_Factory; because the analytics provider is memoized, this get
   * normally runs only once per component.
   */
  private static final class TelemetryProviderSource implements Provider<TelemetryProvider> {
    private final AnalyticsComponent analyticsComponent;

    TelemetryProviderSource(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public TelemetryProvider get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider());
    }
  }

  /**
   * Read whenever either IAP connection delegate factory builds a delegate.
   */
  private static final class IapConnectionManagerProvider implements Provider<IapConnectionManager> {
    private final IapComponent iapComponent;

    IapConnectionManagerProvider(IapComponent iapComponent) {
      this.iapComponent = iapComponent;
    }

    @Override
    public IapConnectionManager get() {
      return Preconditions.checkNotNullFromComponent(iapComponent.getIapConnectionManager());
    }
  }
}
