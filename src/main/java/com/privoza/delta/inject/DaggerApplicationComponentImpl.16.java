package com.privoza.delta.inject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.about.AboutAdapter_Factory;
import com.privoza.delta.about.AboutFragment;
import com.privoza.delta.about.AboutFragment_MembersInjector;
import com.privoza.delta.about.AboutViewDelegate;
import com.privoza.delta.about.AboutViewDelegate_Factory;
import com.privoza.delta.about.AboutViewModel;
import com.privoza.delta.about.AboutViewModel_Factory_Factory;
import com.privoza.delta.about.inject.AboutComponent;
import com.privoza.delta.about.inject.AboutModule_ProvideAsFactory;
import com.privoza.delta.about.inject.AboutModule_ProvidesAboutViewModelFactory;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.inject.ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsReporterViewDelegate;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule;
import com.privoza.delta.commonuilib.inject.ErrorRetryModule_ProvideActivityObserverFactory;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate_Factory;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel;
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewModel_Factory;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler_Factory;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.launch.AppLaunchFinishDestination;
import com.privoza.delta.launch.inject.AppLaunchActivityComponent;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvideAppLaunchViewModelFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvideObserverFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesFinishDestinationFactory;
import com.privoza.delta.launch.inject.AppLaunchActivityModule_ProvidesShowSplashFactory;
import com.privoza.delta.launch.ui.AppLaunchViewDelegate;
import com.privoza.delta.launch.ui.AppLaunchViewDelegate_Factory;
import com.privoza.delta.launch.ui.AppLaunchViewModel;
import com.privoza.delta.launch.ui.AppLaunchViewModel_Factory;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root graph built from fifteen upstream components. Child components read this instance's
 * providers and component fields directly, so everything they build shares the same upstream
 * objects.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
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

  private final VideoPlayerComponent videoPlayerComponent;

  private final GoogleSignInApplicationComponent googleSignInApplicationComponent;

  private final IapSdkProviderComponent iapSdkProviderComponent;

  private final DaggerApplicationComponentImpl applicationComponentImpl = this;

  private Provider<PaymentViewIapConnectionDelegate.Factory> factoryProvider;

  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private DataManagerComponent dataManagerComponent;

    private D2cComponent d2cComponent;

    private AnalyticsComponent analyticsComponent;

    private NetworkComponent networkComponent;

    private ProfileComponent profileComponent;

    private AuthenticationComponent authenticationComponent;

    private TveAuthComponent tveAuthComponent;

    private VideoPlayerComponent videoPlayerComponent;

    private FoxEpgComponent foxEpgComponent;

    private IapComponent iapComponent;

    private IapSdkProviderComponent iapSdkProviderComponent;

    private GoogleSignInApplicationComponent googleSignInApplicationComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    /**
     * Every setter rejects null at once with a NullPointerException. Calling one again replaces
     * the earlier value, and the last call wins.
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
      return this;
    }

    public Builder d2cComponent(D2cComponent d2cComponent) {
      this.d2cComponent = Preconditions.checkNotNull(d2cComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder tveAuthComponent(TveAuthComponent tveAuthComponent) {
      this.tveAuthComponent = Preconditions.checkNotNull(tveAuthComponent);
      return this;
    }

    public Builder videoPlayerComponent(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = Preconditions.checkNotNull(videoPlayerComponent);
      return this;
    }

    public Builder foxEpgComponent(FoxEpgComponent foxEpgComponent) {
      this.foxEpgComponent = Preconditions.checkNotNull(foxEpgComponent);
      return this;
    }

    public Builder iapComponent(IapComponent iapComponent) {
      this.iapComponent = Preconditions.checkNotNull(iapComponent);
      return this;
    }

    public Builder iapSdkProviderComponent(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = Preconditions.checkNotNull(iapSdkProviderComponent);
      return this;
    }

    public Builder googleSignInApplicationComponent(
        GoogleSignInApplicationComponent googleSignInApplicationComponent) {
      this.googleSignInApplicationComponent = Preconditions.checkNotNull(googleSignInApplicationComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Checks run in a fixed order, so only the first unset dependency is named in the
     * IllegalStateException. Nothing is constructed unless all fifteen are present.
     */
    public ApplicationComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(d2cComponent, D2cComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(tveAuthComponent, TveAuthComponent.class);
      Preconditions.checkBuilderRequirement(videoPlayerComponent, VideoPlayerComponent.class);
      Preconditions.checkBuilderRequirement(foxEpgComponent, FoxEpgComponent.class);
      Preconditions.checkBuilderRequirement(iapComponent, IapComponent.class);
      Preconditions.checkBuilderRequirement(iapSdkProviderComponent, IapSdkProviderComponent.class);
      Preconditions.checkBuilderRequirement(googleSignInApplicationComponent, GoogleSignInApplicationComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new DaggerApplicationComponentImpl(commonComponent, configComponent, dataManagerComponent, d2cComponent, analyticsComponent, networkComponent, profileComponent, authenticationComponent, tveAuthComponent, videoPlayerComponent, foxEpgComponent, iapComponent, iapSdkProviderComponent, googleSignInApplicationComponent, cMSComponent);
    }
  }

  private static final class AboutComponentFactory implements AboutComponent.Factory {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private AboutComponentFactory(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * One new AboutComponentImpl per call. Its memoized providers are scoped to that instance, so
     * two calls for the same fragment do not share view models or delegates.
     */
    @Override
    public AboutComponent create(AboutFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AboutComponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class AboutComponentImpl implements AboutComponent {
    private final AboutComponentImpl aboutComponentImpl = this;

    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private Provider<AboutFragment> fragmentProvider;

    private Provider<AboutViewModel.Factory> factoryProvider;

    private Provider<AboutViewModel> providesAboutViewModelProvider;

    private Provider<AboutViewDelegate> aboutViewDelegateProvider;

    private AboutComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        AboutFragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(fragmentParam);

    }

    /**
     * Order matters: fragmentProvider is read by the two providers built after it, and
     * providesAboutViewModelProvider by the delegate. Reordering would hand a null provider to a
     * factory. The raw Provider casts skip generic checks, so a wrong element type would fail only
     * when the value is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AboutFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // DoubleCheck memoizes, so this component creates at most one AboutViewModel.Factory, on the
      // first get().
      this.factoryProvider = DoubleCheck.provider(AboutViewModel_Factory_Factory.create(applicationComponentImpl.getDcgConfigRepositoryProvider));
      // Not memoized on its own. The view model is still built once per component because the only
      // consumer, the delegate below, is memoized.
      this.providesAboutViewModelProvider = AboutModule_ProvidesAboutViewModelFactory.create((Provider) fragmentProvider, (Provider) factoryProvider);
      this.aboutViewDelegateProvider = DoubleCheck.provider(AboutViewDelegate_Factory.create((Provider) fragmentProvider, providesAboutViewModelProvider, applicationComponentImpl.getSchedulerProvider, AboutAdapter_Factory.create()));
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    /**
     * A new set on each call, but its single observer always wraps the same memoized
     * AboutViewDelegate.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }

    /**
     * Throws a NullPointerException if the analytics component returns null for the settings
     * event, rather than injecting null.
     */
    @CanIgnoreReturnValue
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      AboutFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getSettingsMetricsEvent()));
      return instance;
    }

    private LifecycleObserver provideAs() {
      return AboutModule_ProvideAsFactory.provideAs(aboutViewDelegateProvider.get());
    }
  }

  private static final class AppLaunchActivityComponentFactory implements AppLaunchActivityComponent.Factory {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private AppLaunchActivityComponentFactory(DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Both arguments are null-checked before anything is constructed, so a null never reaches the
     * component's providers.
     */
    @Override
    public AppLaunchActivityComponent create(ErrorRetryModule errorRetryModule,
        AppCompatActivity activity) {
      Preconditions.checkNotNull(errorRetryModule);
      Preconditions.checkNotNull(activity);
      return new AppLaunchActivityComponentImpl(applicationComponentImpl, errorRetryModule, activity);
    }
  }

  private static final class AppLaunchActivityComponentImpl implements AppLaunchActivityComponent {
    private final AppLaunchActivityComponentImpl appLaunchActivityComponentImpl = this;

    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private final AppCompatActivity activity;

    private final ErrorRetryModule errorRetryModule;

    private Provider<AppCompatActivity> activityProvider;

    private Provider<Boolean> providesShowSplashProvider;

    private Provider<AppLaunchViewModel> appLaunchViewModelProvider;

    private Provider<AppLaunchViewModel> provideAppLaunchViewModelProvider;

    private Provider<ActivityNode> activityNodeProvider;

    private Provider<AppLaunchFinishDestination> providesFinishDestinationProvider;

    private Provider<AppLaunchViewDelegate> appLaunchViewDelegateProvider;

    private AppLaunchActivityComponentImpl(DaggerApplicationComponentImpl applicationComponentImpl,
        ErrorRetryModule errorRetryModule, AppCompatActivity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activity = activityParam;
      this.errorRetryModule = errorRetryModule;

      initialize(errorRetryModule, activityParam);

    }

    /**
     * appLaunchViewModelProvider is unscoped, while provideAppLaunchViewModelProvider wraps it in
     * DoubleCheck. Every consumer below goes through the wrapped one, so they all share one
     * AppLaunchViewModel per component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ErrorRetryModule errorRetryModule,
        final AppCompatActivity activityParam) {
      this.activityProvider = InstanceFactory.create(activityParam);
      this.providesShowSplashProvider = AppLaunchActivityModule_ProvidesShowSplashFactory.create(activityProvider);
      // Raw cast: the repository provider is passed without generic checking.
      this.appLaunchViewModelProvider = AppLaunchViewModel_Factory.create((Provider) applicationComponentImpl.appLaunchRepositoryProvider, providesShowSplashProvider, applicationComponentImpl.getDcgConfigRepositoryProvider);
      this.provideAppLaunchViewModelProvider = DoubleCheck.provider(AppLaunchActivityModule_ProvideAppLaunchViewModelFactory.create(activityProvider, appLaunchViewModelProvider));
      // Unscoped, so each get() yields a new ActivityNode. Here it feeds only the memoized view
      // delegate, so it is read once.
      this.activityNodeProvider = ActivityNode_Factory.create(activityProvider);
      this.providesFinishDestinationProvider = AppLaunchActivityModule_ProvidesFinishDestinationFactory.create(activityProvider);
      this.appLaunchViewDelegateProvider = DoubleCheck.provider(AppLaunchViewDelegate_Factory.create((Provider) activityNodeProvider, provideAppLaunchViewModelProvider, providesFinishDestinationProvider, applicationComponentImpl.getSchedulerProvider, applicationComponentImpl.getStringProvider));
    }

    /**
     * Returns the same instance on every call, and that is the instance the error delegates below
     * observe.
     */
    @Override
    public AppLaunchViewModel getAppLaunchViewModel() {
      return provideAppLaunchViewModelProvider.get();
    }

    /**
     * Three observers in insertion order. The launch observer is backed by a memoized delegate,
     * but the two error observers get new delegates on each call. ImmutableSet drops an observer
     * equal to one already added, so the set can hold fewer than three.
     */
    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideObserver(), provideActivityObserver(), provideActivityObserver$com_privoza_delta_analytics());
    }

    private LifecycleObserver provideObserver() {
      return AppLaunchActivityModule_ProvideObserverFactory.provideObserver(appLaunchViewDelegateProvider.get());
    }

    /**
     * Builds a new node on every call, separate from the one made by activityNodeProvider.
     */
    private ActivityNode activityNode() {
      return new ActivityNode(activity);
    }

    /**
     * The scheduler comes from the common component directly, and a null result throws a
     * NullPointerException. The container id comes from the ErrorRetryModule passed at creation.
     */
    private ErrorRetryViewDelegate errorRetryViewDelegate() {
      return new ErrorRetryViewDelegate(activityNode(), provideAppLaunchViewModelProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), errorRetryModule.provideViewContainerId());
    }

    private LifecycleObserver provideActivityObserver() {
      return ErrorRetryModule_ProvideActivityObserverFactory.provideActivityObserver(errorRetryModule, errorRetryViewDelegate());
    }

    /**
     * Each of the three component lookups throws a NullPointerException on null. The view model is
     * the shared memoized one.
     */
    private ErrorMetricsReporterViewDelegate errorMetricsReporterViewDelegate() {
      return new ErrorMetricsReporterViewDelegate(Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getSchedulerProvider()), provideAppLaunchViewModelProvider.get(), Preconditions.checkNotNullFromComponent(applicationComponentImpl.analyticsComponent.getErrorMetricsEvent()), Preconditions.checkNotNullFromComponent(applicationComponentImpl.commonComponent.getStringProvider()));
    }

    private LifecycleObserver provideActivityObserver$com_privoza_delta_analytics(
        ) {
      return ErrorReporterModule_ProvideActivityObserver$com_privoza_delta_analyticsFactory.provideActivityObserver$com_privoza_delta_analytics(errorMetricsReporterViewDelegate());
    }
  }

  private static final class DiscoveryConfirmationPromptComponentBuilder implements DiscoveryConfirmationPromptComponent.Builder {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private Fragment fragment;

    private DiscoveryConfirmationPromptComponentBuilder(
        DaggerApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    /**
     * Rejects null at once. A later call replaces the stored fragment.
     */
    @Override
    public DiscoveryConfirmationPromptComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws IllegalStateException if fragment(...) was never called.
     */
    @Override
    public DiscoveryConfirmationPromptComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new DiscoveryConfirmationPromptComponentImpl(applicationComponentImpl, fragment);
    }
  }

  private static final class DiscoveryConfirmationPromptComponentImpl implements DiscoveryConfirmationPromptComponent {
    private final DaggerApplicationComponentImpl applicationComponentImpl;

    private Provider<Fragment> fragmentProvider;

    private Provider<DiscoveryConfirmationPromptViewModel> discoveryConfirmationPromptViewModelProvider;

    private Provider<DiscoveryConfirmationPromptEventHandler> discoveryConfirmationPromptEventHandlerProvider;

    private Provider<DiscoveryConfirmationPromptViewDelegate> discoveryConfirmationPromptViewDelegateProvider;

    private DiscoveryConfirmationPromptComponentImpl(
        DaggerApplicationComponentImpl applicationComponentImpl, Fragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(fragmentParam);

    }

    /**
     * The view model and view delegate are memoized per component. The event handler provider is
     * unscoped, but only the memoized delegate consumes it, so one handler is made per component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.discoveryConfirmationPromptViewModelProvider = DoubleCheck.provider(DiscoveryConfirmationPromptViewModel_Factory.create(applicationComponentImpl.getDcgConfigRepositoryProvider));
      this.discoveryConfirmationPromptEventHandlerProvider = DiscoveryConfirmationPromptEventHandler_Factory.create(applicationComponentImpl.getUserProfileMetricsEventProvider);
      this.discoveryConfirmationPromptViewDelegateProvider = DoubleCheck.provider(DiscoveryConfirmationPromptViewDelegate_Factory.create(fragmentProvider, discoveryConfirmationPromptViewModelProvider, applicationComponentImpl.getDiscoveryLoginStatusInteractorProvider, applicationComponentImpl.getStringProvider, applicationComponentImpl.getSchedulerProvider, discoveryConfirmationPromptEventHandlerProvider));
    }

    /**
     * Returns the same delegate on every call within this component.
     */
    @Override
    public DiscoveryConfirmationPromptViewDelegate getDiscoveryConfirmationPromptViewDelegate() {
      return discoveryConfirmationPromptViewDelegateProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      return ImmutableSet.<LifecycleObserver>of(provideAs());
    }
  }
}
