package com.privoza.delta.inject;

import android.app.Application;
import android.net.ConnectivityManager;
import com.privoza.delta.acdcauth.inject.AcdcAuthComponent;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.analytics.D2cIdentityPolicy;
import com.privoza.delta.analytics.D2cIdentityPolicy_Factory;
import com.privoza.delta.analytics.ProfileAccountTraitsPolicy_Factory;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyPolicy_Factory;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchStep;
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchStep;
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchStep_Factory;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsLaunchStep_Factory;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper_Factory;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperLaunchStep;
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperLaunchStep_Factory;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker_Factory;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.AuthManagerLaunchStep;
import com.privoza.delta.authentication.AuthManagerLaunchStep_Factory;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy_Factory;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy_Factory;
import com.privoza.delta.authentication.previewpass.PreviewPassUpdatePolicy_Factory;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.configuration.ConfigLaunchStep;
import com.privoza.delta.configuration.ConfigLaunchStep_Factory;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics_Factory;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory_Impl;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy_Factory;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository_Factory;
import com.privoza.delta.debug.DebugItemDecorationAttacher;
import com.privoza.delta.debug.DebugItemDecorationAttacher_Factory;
import com.privoza.delta.discovery.DiscoveryLifecycle;
import com.privoza.delta.discovery.DiscoveryLifecycle_Factory;
import com.privoza.delta.discovery.server.DiscoveryServer;
import com.privoza.delta.discovery.server.DiscoveryServer_Factory;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository_Factory;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy_Factory;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.eventhandler.SearchScreenEventHandlerImpl_Factory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.forceupdate.AppUpgradeCheckLaunchStep;
import com.privoza.delta.forceupdate.AppUpgradeCheckLaunchStep_Factory;
import com.privoza.delta.forceupdate.ForceUpdateRepository;
import com.privoza.delta.forceupdate.ForceUpdateRepository_Factory;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.home.HomeScreenCategoriesCacheLaunchStep_Factory;
import com.privoza.delta.home.HomeScreenCategoriesCache_Factory;
import com.privoza.delta.launch.AppLaunchPolicy;
import com.privoza.delta.launch.AppLaunchPolicy_Factory;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.launch.AppLaunchRepository_Factory;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.AnonymousLoginLaunchStep;
import com.privoza.delta.profile.AnonymousLoginLaunchStep_Factory;
import com.privoza.delta.profile.ProfileLaunchStep_Factory;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy_Factory;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Application-level component implementing ApplicationComponentImpl. It draws bindings from the
 * fifteen dependency components passed to initialize. Bindings wrapped in DoubleCheck or
 * SingleCheck are cached per component; every other binding builds a new instance on each get().
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {

  private Provider<AnalyticsHelperLaunchStep> analyticsHelperLaunchStepProvider;

  private Provider<AnonymousLoginLaunchStep> anonymousLoginLaunchStepProvider;

  private Provider<AnonymousLoginPolicy> anonymousLoginPolicyProvider;

  private Provider<AppLaunchPolicy> appLaunchPolicyProvider;

  private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

  private Provider<AppUpgradeCheckLaunchStep> appUpgradeCheckLaunchStepProvider;

  private Provider<AuthManagerLaunchStep> authManagerLaunchStepProvider;

  private Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;

  private Provider<Policy> bindAnonymousLoginPolicyProvider;

  private Provider<ContentOverlayRepositoryInterface> bindContentOverlayRepositoryProvider;

  private Provider<HomeScreenRepository> bindHomeScreenRepositoryProvider;

  private Provider<SearchScreenEventHandler> bindSearchScreenEventHandlerProvider;

  private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

  private Provider<CcpaLaunchStep> ccpaLaunchStepProvider;

  private Provider<ClearSubscriptionCacheWhenLoggedOutPolicy>
      clearSubscriptionCacheWhenLoggedOutPolicyProvider;

  private Provider<ConfigLaunchStep> configLaunchStepProvider;

  private Provider<ContentOverlayRepository> contentOverlayRepositoryProvider;

  private Provider<D2cIdentityPolicy> d2cIdentityPolicyProvider;

  private Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;

  private Provider<DiscoveryLifecycle> discoveryLifecycleProvider;

  private Provider<DiscoveryServer> discoveryServerProvider;

  private Provider<DmaUpdatePolicy> dmaUpdatePolicyProvider;

  private Provider<EpgTokenUpdatePolicy> epgTokenUpdatePolicyProvider;

  /**
   * Payment view delegate factory; factoryProvider2 below is the plans-selection one.
   */
  private Provider<PaymentViewIapConnectionDelegate.Factory> factoryProvider;

  private Provider<PlansSelectionIapConnectionDelegate.Factory> factoryProvider2;

  private Provider<ForceUpdateRepository> forceUpdateRepositoryProvider;

  private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

  private Provider<AccessTokenStoragePolicy> getAccessTokenStoragePolicyProvider;

  private Provider<AcdcAuthComponent.Builder> getAcdcAuthComponentBuilderProvider;

  private Provider<AdobeLaunchStep> getAdobeLaunchStepProvider;

  private Provider<AdobePrivacyPolicy> getAdobePrivacyPolicyProvider;

  private Provider<AnalyticsScreenTracker> getAnalyticsScreenTrackerProvider;

  private Provider<AppInfo> getAppInfoProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<AppsFlyerPrivacyPolicy> getAppsFlyerPrivacyPolicyProvider;

  private Provider<AuthManager> getAuthManagerProvider;

  private Provider<AuthTokenUpdatePolicy> getAuthTokenUpdatePolicyProvider;

  private Provider<BuildConfigProvider> getBuildConfigProvider;

  private Provider<CcpaRepository> getCcpaRepositoryProvider;

  private Provider<ComscoreWrapper> getComscoreWrapperProvider;

  private Provider<ConfigFeatureFlagsInitializer> getConfigFeatureFlagsInitializerProvider;

  private Provider<ConnectivityManager> getConnectivityManagerProvider;

  private Provider<ConsentStoragePolicy> getConsentStoragePolicyProvider;

  private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

  private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<DateProvider> getDateProvider;

  private Provider<DcgConfigManager> getDcgConfigManagerProvider;

  private Provider<Single<DcgConfig>> getDcgConfigProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  private Provider<DiscoveryFullscreenInteractor> getDiscoveryFullscreenInteractorProvider;

  private Provider<DiscoveryLoginStatusInteractor> getDiscoveryLoginStatusInteractorProvider;

  private Provider<FoxEpgManager> getEpgManagerProvider;

  private Provider<FavoritesPersistencePolicy> getFavoritesPersistencePolicyProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<FetchFavoritesPolicy> getFetchFavoritesPolicyProvider;

  private Provider<FetchRemindersPolicy> getFetchRemindersPolicyProvider;

  private Provider<FindMetricsEvent> getFindMetricsEventProvider;

  /**
   * Fields stay null until this method assigns them, so no provider may be read before it returns.
   * The statement order is a dependency order. Each factory captures the provider references it is
   * handed when it is created, so a field must be assigned before the line that passes it on. A
   * factory given a field that is still null would keep that null. For example,
   * appLaunchRepositoryProvider needs namedSetOfLaunchStepProvider first, and five later policies
   * need appLaunchRepositoryProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CommonComponent commonComponent,
      final ConfigComponent configComponent, final DataManagerComponent dataManagerComponent,
      final D2cComponent d2cComponent, final AnalyticsComponent analyticsComponent,
      final NetworkComponent networkComponent, final ProfileComponent profileComponent,
      final AuthenticationComponent authenticationComponent,
      final TveAuthComponent tveAuthComponent, final VideoPlayerComponent videoPlayerComponent,
      final FoxEpgComponent foxEpgComponent, final IapComponent iapComponent,
      final IapSdkProviderComponent iapSdkProviderComponent,
      final GoogleSignInApplicationComponent googleSignInApplicationComponent,
      final CMSComponent cMSComponent) {

    // Yields the config as an io.reactivex Single. Holders receive the Single itself, not a loaded
    // DcgConfig.
    this.getDcgConfigProvider = new com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfig(configComponent);

    this.getTelemetryProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getTelemetryProvider(analyticsComponent);

    // DoubleCheck keeps one OnBoardingAnalytics per component. It depends on the telemetry
    // provider assigned on the line above.
    this.onBoardingAnalyticsProvider = DoubleCheck.provider(OnBoardingAnalytics_Factory.create(getTelemetryProvider));

    this.getIapConnectionManagerProvider = new com_privoza_delta_common_iap_inject_IapComponent_getIapConnectionManager(iapComponent);

    this.paymentViewIapConnectionDelegateProvider = PaymentViewIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);

    // factoryProvider serves PaymentViewIapConnectionDelegate.Factory. The Impl wraps the unscoped
    // delegate factory, so each create call builds a new delegate around the IAP connection
    // manager.
    this.factoryProvider = PaymentViewIapConnectionDelegate_Factory_Impl.create(paymentViewIapConnectionDelegateProvider);

    this.plansSelectionIapConnectionDelegateProvider = PlansSelectionIapConnectionDelegate_Factory.create(getIapConnectionManagerProvider);

    // factoryProvider2 is the plans-selection counterpart of factoryProvider. It is built the same
    // way and shares the same IAP connection manager provider.
    this.factoryProvider2 = PlansSelectionIapConnectionDelegate_Factory_Impl.create(plansSelectionIapConnectionDelegateProvider);

    // One SplashScreenTracker per component, fed by the same telemetry provider as the onboarding
    // analytics.
    this.splashScreenTrackerProvider = DoubleCheck.provider(SplashScreenTracker_Factory.create(getTelemetryProvider));

    this.getDcgConfigRepositoryProvider = new com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigRepository(configComponent);

    this.getConfigFeatureFlagsInitializerProvider = new com_privoza_delta_configuration_inject_ConfigComponent_getConfigFeatureFlagsInitializer(configComponent);

    // Unscoped: every get() builds a new ConfigLaunchStep. This is the first of the eleven
    // providers added to the launch-step set.
    this.configLaunchStepProvider = ConfigLaunchStep_Factory.create(getDcgConfigRepositoryProvider, getConfigFeatureFlagsInitializerProvider);

    this.getOkHttpClientProvider = new com_privoza_delta_common_inject_CommonComponent_getOkHttpClient(commonComponent);

    this.getCoroutineDispatcherProvider = new com_privoza_delta_common_inject_CommonComponent_getCoroutineDispatcherProvider(commonComponent);

    this.getJsonParserProvider = new com_privoza_delta_common_inject_CommonComponent_getJsonParser(commonComponent);

    this.getFrontDoorPluginProvider = new com_privoza_delta_common_inject_CommonComponent_getFrontDoorPlugin(commonComponent);

    this.getBuildConfigProvider = new com_privoza_delta_common_inject_CommonComponent_getBuildConfigProvider(commonComponent);

    this.getAppInfoProvider = new com_privoza_delta_common_inject_CommonComponent_getAppInfo(commonComponent);

    // Each get() builds a new repository from these six providers. Caching happens only through
    // the SingleCheck wrapper on the next statement, so consumers must use that wrapper to share
    // an instance.
    this.forceUpdateRepositoryProvider = ForceUpdateRepository_Factory.create(getOkHttpClientProvider, getCoroutineDispatcherProvider, getJsonParserProvider, getFrontDoorPluginProvider, getBuildConfigProvider, getAppInfoProvider);

    // SingleCheck caches the repository after the first get() without taking a lock. Concurrent
    // first calls may each build one, but later calls return the cached instance. The raw cast
    // exposes the ForceUpdateRepository provider as a provider of AppUpdateInteractor, which is
    // the type the upgrade-check step below depends on.
    this.bindsForceUpdateRepositoryProvider = SingleCheck.provider((Provider) forceUpdateRepositoryProvider);

    this.appUpgradeCheckLaunchStepProvider = AppUpgradeCheckLaunchStep_Factory.create(bindsForceUpdateRepositoryProvider, getCoroutineDispatcherProvider);

    this.getProfileManagerProvider = new com_privoza_delta_network_inject_NetworkComponent_getProfileManager(networkComponent);

    this.profileLaunchStepProvider = ProfileLaunchStep_Factory.create(getDcgConfigRepositoryProvider, getProfileManagerProvider);

    this.getAccessTokenInteractorProvider = new com_privoza_delta_common_inject_CommonComponent_getAccessTokenInteractor(commonComponent);

    this.getProfileAccountInteractorProvider = new com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountInteractor(profileComponent);

    this.getDateProvider = new com_privoza_delta_common_inject_CommonComponent_getDateProvider(commonComponent);

    this.anonymousLoginLaunchStepProvider = AnonymousLoginLaunchStep_Factory.create(getAccessTokenInteractorProvider, getProfileAccountInteractorProvider, getDateProvider);

    this.getApplicationProvider = new com_privoza_delta_common_inject_CommonComponent_getApplication(commonComponent);

    this.getAcdcAuthComponentBuilderProvider = new com_privoza_delta_acdcauth_inject_TveAuthComponent_getAcdcAuthComponentBuilder(tveAuthComponent);

    this.getFeatureFlagReaderProvider = new com_privoza_delta_inject_CMSComponent_getFeatureFlagReader(cMSComponent);

    // The step receives a provider of AcdcAuthComponent.Builder rather than a built component.
    this.authManagerLaunchStepProvider = AuthManagerLaunchStep_Factory.create(getApplicationProvider, getDcgConfigRepositoryProvider, getAcdcAuthComponentBuilderProvider, getFeatureFlagReaderProvider);

    this.getSegmentWrapperProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getSegmentWrapper(analyticsComponent);

    this.getAnalyticsScreenTrackerProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAnalyticsScreenTracker(analyticsComponent);

    this.analyticsHelperLaunchStepProvider = AnalyticsHelperLaunchStep_Factory.create(getDcgConfigRepositoryProvider, getApplicationProvider, getSegmentWrapperProvider, getAnalyticsScreenTrackerProvider);

    this.getLocalyticsWrapperProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsWrapper(analyticsComponent);

    this.localyticsLaunchStepProvider = LocalyticsLaunchStep_Factory.create(getApplicationProvider, getSegmentWrapperProvider, getDcgConfigRepositoryProvider, getLocalyticsWrapperProvider, getProfileAccountInteractorProvider);

    this.getNielsenLaunchStepProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getNielsenLaunchStep(analyticsComponent);

    this.getAdobeLaunchStepProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobeLaunchStep(analyticsComponent);

    this.getDataManagerProvider = new com_privoza_delta_datamanager_inject_DataManagerComponent_getDataManager(dataManagerComponent);

    this.networkHomeScreenRepositoryProvider = NetworkHomeScreenRepository_Factory.create(getDcgConfigRepositoryProvider, getDataManagerProvider, getDateProvider, getFeatureFlagReaderProvider);

    // DoubleCheck makes the network repository a single, lock-guarded instance exposed as
    // HomeScreenRepository. The categories cache below is built from this cached provider, so it
    // shares that instance.
    this.bindHomeScreenRepositoryProvider = DoubleCheck.provider((Provider) networkHomeScreenRepositoryProvider);

    this.getSchedulerProvider = new com_privoza_delta_common_inject_CommonComponent_getSchedulerProvider(commonComponent);

    // The cache is scoped, so the launch step below and any other consumer of this provider share
    // one HomeScreenCategoriesCache.
    this.homeScreenCategoriesCacheProvider = DoubleCheck.provider(HomeScreenCategoriesCache_Factory.create(bindHomeScreenRepositoryProvider, getSchedulerProvider));

    // Receives the cached categories-cache provider, so the step and other consumers work on one
    // cache.
    this.homeScreenCategoriesCacheLaunchStepProvider = HomeScreenCategoriesCacheLaunchStep_Factory.create(homeScreenCategoriesCacheProvider, getFeatureFlagReaderProvider);

    this.getComscoreWrapperProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getComscoreWrapper(analyticsComponent);

    this.getCcpaRepositoryProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getCcpaRepository(analyticsComponent);

    this.ccpaLaunchStepProvider = CcpaLaunchStep_Factory.create(getDcgConfigRepositoryProvider, getComscoreWrapperProvider, getCcpaRepositoryProvider);

    // SetFactory.builder(11, 0) sizes the builder for eleven single-element providers and no
    // collection providers, matching the eleven addProvider calls. Keep the count in step when
    // adding or removing a launch step. The set itself is not cached: each get() calls all eleven
    // providers again, and the unscoped ones build fresh step instances. The raw cast widens the
    // set factory to the field's declared type, which the unchecked suppression on initialize
    // permits.
    this.namedSetOfLaunchStepProvider = (Provider) SetFactory.builder(11, 0).addProvider(configLaunchStepProvider).addProvider(appUpgradeCheckLaunchStepProvider).addProvider(profileLaunchStepProvider).addProvider(anonymousLoginLaunchStepProvider).addProvider(authManagerLaunchStepProvider).addProvider(analyticsHelperLaunchStepProvider).addProvider(localyticsLaunchStepProvider).addProvider(getNielsenLaunchStepProvider).addProvider(getAdobeLaunchStepProvider).addProvider(homeScreenCategoriesCacheLaunchStepProvider).addProvider(ccpaLaunchStepProvider).build();

    // There is one AppLaunchRepository per component, because DoubleCheck caches the first result
    // under a lock. The launch-step set is therefore resolved only once, when that first instance
    // is built. The anonymous login, Localytics privacy, profile traits, app launch and D2C
    // identity policies below all receive this same provider, so they all see one repository.
    this.appLaunchRepositoryProvider = DoubleCheck.provider(AppLaunchRepository_Factory.create(namedSetOfLaunchStepProvider));

    this.optimizelyABHelperProvider = DoubleCheck.provider(OptimizelyABHelper_Factory.create(getSegmentWrapperProvider, getFeatureFlagReaderProvider));

    this.getFindMetricsEventProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getFindMetricsEvent(analyticsComponent);

    this.searchScreenEventHandlerImplProvider = SearchScreenEventHandlerImpl_Factory.create(getFindMetricsEventProvider);

    // Cached the same way as the force-update binding: SingleCheck without a lock, with a raw cast
    // to the SearchScreenEventHandler interface.
    this.bindSearchScreenEventHandlerProvider = SingleCheck.provider((Provider) searchScreenEventHandlerImplProvider);

    this.contentOverlayRepositoryProvider = ContentOverlayRepository_Factory.create(getProfileManagerProvider);

    // One ContentOverlayRepository per component, exposed through its interface type.
    this.bindContentOverlayRepositoryProvider = DoubleCheck.provider((Provider) contentOverlayRepositoryProvider);

    this.getPreviewPassFacadeProvider = new com_privoza_delta_authentication_inject_AuthenticationComponent_getPreviewPassFacade(authenticationComponent);

    this.getAuthManagerProvider = new com_privoza_delta_authentication_inject_AuthenticationComponent_getAuthManager(authenticationComponent);

    // Scoped, so every consumer gets the same PreviewPassUpdatePolicy. Its date, scheduler,
    // config-repository and access-token providers must already be assigned, as they are above.
    this.previewPassUpdatePolicyProvider = DoubleCheck.provider(PreviewPassUpdatePolicy_Factory.create(getPreviewPassFacadeProvider, getAuthManagerProvider, getAccessTokenInteractorProvider, getDcgConfigRepositoryProvider, getDateProvider, getSchedulerProvider));

    // One AuthStatusUpdatePolicy per component, built from the auth manager provider assigned just
    // above.
    this.authStatusUpdatePolicyProvider = DoubleCheck.provider(AuthStatusUpdatePolicy_Factory.create(getAuthManagerProvider, getAccessTokenInteractorProvider, getDateProvider, getSchedulerProvider));

    this.getProfileUITestLoginHelperProvider = new com_privoza_delta_profile_inject_ProfileComponent_getProfileUITestLoginHelper(profileComponent);

    this.getReleaseToggleManagerProvider = new com_privoza_delta_common_inject_CommonComponent_getReleaseToggleManager(commonComponent);

    this.debugItemDecorationAttacherProvider = DebugItemDecorationAttacher_Factory.create(getReleaseToggleManagerProvider);

    this.getConnectivityManagerProvider = new com_privoza_delta_common_inject_CommonComponent_getConnectivityManager(commonComponent);

    this.getWifiManagerProvider = new com_privoza_delta_common_inject_CommonComponent_getWifiManager(commonComponent);

    // Scoped with DoubleCheck, so the lifecycle below and any other consumer share one
    // DiscoveryServer.
    this.discoveryServerProvider = DoubleCheck.provider(DiscoveryServer_Factory.create(getConnectivityManagerProvider, getWifiManagerProvider, getFrontDoorPluginProvider, getFeatureFlagReaderProvider, getProfileAccountInteractorProvider, getSchedulerProvider));

    this.getDiscoveryLoginStatusInteractorProvider = new com_privoza_delta_common_inject_CommonComponent_getDiscoveryLoginStatusInteractor(commonComponent);

    this.getDiscoveryFullscreenInteractorProvider = new com_privoza_delta_common_inject_CommonComponent_getDiscoveryFullscreenInteractor(commonComponent);

    this.getProfileRepositoryProvider = new com_privoza_delta_datamanager_inject_DataManagerComponent_getProfileRepository(dataManagerComponent);

    this.getStringProvider = new com_privoza_delta_common_inject_CommonComponent_getStringProvider(commonComponent);

    // Built from the cached discoveryServerProvider, which is why the server must be assigned
    // above. It is also cached, so there is one DiscoveryLifecycle per component.
    this.discoveryLifecycleProvider = DoubleCheck.provider(DiscoveryLifecycle_Factory.create(discoveryServerProvider, getDiscoveryLoginStatusInteractorProvider, getDiscoveryFullscreenInteractorProvider, getProfileRepositoryProvider, getAuthManagerProvider, getSchedulerProvider, getStringProvider, getFrontDoorPluginProvider));

    // Unscoped: each get() builds a new AnonymousLoginPolicy, although every one of them shares
    // the single AppLaunchRepository. The raw cast lets the scoped repository provider feed a
    // parameter declared with a different type.
    this.anonymousLoginPolicyProvider = AnonymousLoginPolicy_Factory.create(getAccessTokenInteractorProvider, getProfileAccountInteractorProvider, (Provider) appLaunchRepositoryProvider, getDateProvider);

    // The module factory receives the policy provider and the feature-flag reader and yields a
    // plain Policy. It is not cached, so every get() runs the module method again.
    this.bindAnonymousLoginPolicyProvider = ApplicationPolicyModule_BindAnonymousLoginPolicyFactory.create(anonymousLoginPolicyProvider, getFeatureFlagReaderProvider);

    this.getD2CScreenRepositoryProvider = new com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository(d2cComponent);

    this.clearSubscriptionCacheWhenLoggedOutPolicyProvider = ClearSubscriptionCacheWhenLoggedOutPolicy_Factory.create(getProfileAccountInteractorProvider, getD2CScreenRepositoryProvider);

    // Not cached: each get() runs the module method again with the application and the unscoped
    // subscription-cache policy provider.
    this.provideClearSubscriptionCacheWhenLoggedOutPolicyProvider = ApplicationPolicyModule_ProvideClearSubscriptionCacheWhenLoggedOutPolicyFactory.create(getApplicationProvider, clearSubscriptionCacheWhenLoggedOutPolicyProvider);

    this.getAccessTokenStoragePolicyProvider = new com_privoza_delta_common_inject_CommonComponent_getAccessTokenStoragePolicy(commonComponent);

    this.getProfileAccountPersistencePolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountPersistencePolicy(profileComponent);

    this.getFavoritesPersistencePolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getFavoritesPersistencePolicy(profileComponent);

    this.getRemindersPersistencePolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getRemindersPersistencePolicy(profileComponent);

    this.getProfileTokenUpdatePolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getProfileTokenUpdatePolicy(profileComponent);

    this.getFetchFavoritesPolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getFetchFavoritesPolicy(profileComponent);

    this.getAuthTokenUpdatePolicyProvider = new com_privoza_delta_acdcauth_inject_TveAuthComponent_getAuthTokenUpdatePolicy(tveAuthComponent);

    this.getEpgManagerProvider = new com_privoza_delta_epg_inject_FoxEpgComponent_getEpgManager(foxEpgComponent);

    // Unscoped: each get() builds a new EpgTokenUpdatePolicy from the access-token interactor, the
    // EPG manager and the config repository.
    this.epgTokenUpdatePolicyProvider = EpgTokenUpdatePolicy_Factory.create(getAccessTokenInteractorProvider, getEpgManagerProvider, getDcgConfigRepositoryProvider);

    this.getFetchRemindersPolicyProvider = new com_privoza_delta_profile_inject_ProfileComponent_getFetchRemindersPolicy(profileComponent);

    this.getMpfClientConfigurationUpdatePolicyProvider = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMpfClientConfigurationUpdatePolicy(videoPlayerComponent);

    this.getConsentStoragePolicyProvider = new com_privoza_delta_common_inject_CommonComponent_getConsentStoragePolicy(commonComponent);

    this.getAppsFlyerPrivacyPolicyProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAppsFlyerPrivacyPolicy(analyticsComponent);

    this.getLocalyticsPrivacyInteractorProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyInteractor(analyticsComponent);

    this.getLocalyticsPrivacyStorageProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getLocalyticsPrivacyStorage(analyticsComponent);

    // Shares the single AppLaunchRepository with the other launch-aware policies; the raw cast
    // adapts its declared type.
    this.localyticsPrivacyPolicyProvider = LocalyticsPrivacyPolicy_Factory.create(getLocalyticsPrivacyInteractorProvider, getLocalyticsPrivacyStorageProvider, getDcgConfigRepositoryProvider, (Provider) appLaunchRepositoryProvider);

    this.getAdobePrivacyPolicyProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobePrivacyPolicy(analyticsComponent);

    this.getReviewPromptSharedPreferencesPolicyProvider = new com_privoza_delta_common_inject_CommonComponent_getReviewPromptSharedPreferencesPolicy(commonComponent);

    this.getProfileIdentifyFacadeProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getProfileIdentifyFacade(analyticsComponent);

    // Unscoped, like the Localytics privacy policy, and also given the shared launch repository
    // through a raw cast.
    this.profileAccountTraitsPolicyProvider = ProfileAccountTraitsPolicy_Factory.create(getProfileAccountInteractorProvider, getAuthManagerProvider, (Provider) appLaunchRepositoryProvider, getProfileIdentifyFacadeProvider);

    // Depends only on the shared launch repository; each get() builds a new AppLaunchPolicy.
    this.appLaunchPolicyProvider = AppLaunchPolicy_Factory.create((Provider) appLaunchRepositoryProvider);

    this.getDcgConfigManagerProvider = new com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigManager(configComponent);

    // The fifth and last consumer of the shared AppLaunchRepository in this method.
    this.d2cIdentityPolicyProvider = D2cIdentityPolicy_Factory.create(getFrontDoorPluginProvider, getDcgConfigManagerProvider, getD2CScreenRepositoryProvider, getSegmentWrapperProvider, (Provider) appLaunchRepositoryProvider);

    // Unscoped: each get() builds a new DmaUpdatePolicy. Its four inputs are all assigned earlier
    // in this method.
    this.dmaUpdatePolicyProvider = DmaUpdatePolicy_Factory.create(getApplicationProvider, getAuthManagerProvider, getDcgConfigRepositoryProvider, getSchedulerProvider);

    this.getVideoSessionInteractorProvider = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getVideoSessionInteractor(videoPlayerComponent);
  }
}
