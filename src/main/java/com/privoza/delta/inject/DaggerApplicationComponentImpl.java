package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import androidx.work.ListenableWorker;
import com.privoza.delta.acdcauth.inject.AcdcAuthComponent;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.analytics.D2cIdentityPolicy;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyInteractor;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyPolicy;
import com.privoza.delta.analytics.localytics.LocalyticsPrivacyStorage;
import com.privoza.delta.analytics.metrics.adobe.AdobeLaunchStep;
import com.privoza.delta.analytics.metrics.comscore.CcpaLaunchStep;
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsLaunchStep;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.nielsen.NielsenLaunchStep;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.segment.AnalyticsHelperLaunchStep;
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent;
import com.privoza.delta.analytics.reporter.home.SectionLandingMetricsReporter;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.AuthManagerLaunchStep;
import com.privoza.delta.authentication.policy.AuthStatusUpdatePolicy;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.appreviewprompt.ReviewPromptSharedPreferencesPolicy;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.constants.AppInfo;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.launch.LaunchStep;
import com.privoza.delta.common.policies.CompositePolicy;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy;
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator;
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.ConfigLaunchStep;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.analytics.OnBoardingAnalytics;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate_Factory;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate_Factory;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.policies.ClearSubscriptionCacheWhenLoggedOutPolicy;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.datamanager.repository.home.NetworkHomeScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.debug.DebugItemDecorationAttacher;
import com.privoza.delta.discovery.DiscoveryLifecycle;
import com.privoza.delta.discovery.server.DiscoveryServer;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepository;
import com.privoza.delta.epg.contentoverlay.ContentOverlayRepositoryInterface;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.forceupdate.AppUpgradeCheckLaunchStep;
import com.privoza.delta.forceupdate.ForceUpdateRepository;
import com.privoza.delta.googlebilling.integration.initialization.IapSDKInitializer;
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.home.HomeScreenCategoriesCacheLaunchStep;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate;
import com.privoza.delta.launch.AppLaunchPolicy;
import com.privoza.delta.launch.AppLaunchRepository;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.AnonymousLoginLaunchStep;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.policy.AnonymousLoginPolicy;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.ui.cms.HomeRedesignABTestManagerImpl;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;

import io.reactivex.Single;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds one Provider per binding that this application graph exposes. The fields are not final, so
 * each is null until it is assigned. A provider that captures another must be wired only after the
 * one it captures, or it keeps the null. The class is final, so this wiring can't be changed by
 * subclassing.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  /**
   * Typed as the Policy interface and separate from the AnonymousLoginPolicy-typed provider
   * further down. Callers that need only Policy are served here, and retyping either field changes
   * which callers it can satisfy.
   */
  private Provider<Policy> bindAnonymousLoginPolicyProvider;

  private Provider<HomeScreenRepository> bindHomeScreenRepositoryProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<OptimizelyABHelper> optimizelyABHelperProvider;

  private Provider<FetchRemindersPolicy> getFetchRemindersPolicyProvider;

  private Provider<RemindersPersistencePolicy> getRemindersPersistencePolicyProvider;

  private Provider<AccessTokenStoragePolicy> getAccessTokenStoragePolicyProvider;

  private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

  private Provider<DmaUpdatePolicy> dmaUpdatePolicyProvider;

  private Provider<AnonymousLoginPolicy> anonymousLoginPolicyProvider;

  private Provider<FavoritesPersistencePolicy> getFavoritesPersistencePolicyProvider;

  private Provider<FetchFavoritesPolicy> getFetchFavoritesPolicyProvider;

  private Provider<ProfileAccountPersistencePolicy> getProfileAccountPersistencePolicyProvider;

  private Provider<ProfileTokenUpdatePolicy> getProfileTokenUpdatePolicyProvider;

  private Provider<AuthStatusUpdatePolicy> authStatusUpdatePolicyProvider;

  private Provider<ClearSubscriptionCacheWhenLoggedOutPolicy> clearSubscriptionCacheWhenLoggedOutPolicyProvider;

  private Provider<EpgTokenUpdatePolicy> epgTokenUpdatePolicyProvider;

  private Provider<AuthTokenUpdatePolicy> getAuthTokenUpdatePolicyProvider;

  private Provider<IapTokenUpdatePolicy> iapTokenUpdatePolicyProvider;

  private Provider<D2cIdentityPolicy> d2cIdentityPolicyProvider;

  private Provider<MpfClientConfigurationUpdatePolicy> getMpfClientConfigurationUpdatePolicyProvider;

  private Provider<ChromecastVideoSessionPolicy> chromecastVideoSessionPolicyProvider;

  private Provider<FetchVideoSessionPolicy> fetchVideoSessionPolicyProvider;

  private Provider<PendingVideoSessionPolicy> pendingVideoSessionPolicyProvider;

  private Provider<AdobePrivacyPolicy> getAdobePrivacyPolicyProvider;

  private Provider<AdobePrivacyInteractor> getAdobePrivacyInteractorProvider;

  private Provider<AppsFlyerPrivacyPolicy> getAppsFlyerPrivacyPolicyProvider;

  private Provider<AppsFlyerPrivacyInteractor> getAppsFlyerPrivacyInteractorProvider;

  private Provider<LocalyticsPrivacyStorage> getLocalyticsPrivacyStorageProvider;

  private Provider<LocalyticsPrivacyPolicy> localyticsPrivacyPolicyProvider;

  private Provider<LocalyticsPrivacyInteractor> getLocalyticsPrivacyInteractorProvider;

  private Provider<CcpaRepository> getCcpaRepositoryProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<ReviewPromptSharedPreferencesPolicy> getReviewPromptSharedPreferencesPolicyProvider;

  private Provider<ReviewPromptInteractor> getReviewPromptInteractorProvider;

  private Provider<ConsentStoragePolicy> getConsentStoragePolicyProvider;

  private Provider<AuthManagerLaunchStep> authManagerLaunchStepProvider;

  /**
   * Launch steps are collected as a Set, so two equal steps collapse into one. The Set contract
   * gives no iteration order, so code that runs these steps must not depend on the order they come
   * back in.
   */
  private Provider<Set<LaunchStep>> namedSetOfLaunchStepProvider;

  private Provider<CompositePolicy> compositePolicyProvider;

  private Provider<AppLaunchRepository> appLaunchRepositoryProvider;

  private Provider<BuildConfigProvider> getBuildConfigProvider;

  private Provider<BuildFlavor> getBuildFlavorProvider;

  private Provider<AppLaunchPolicy> appLaunchPolicyProvider;

  private Provider<DateProvider> getDateProvider;

  private Provider<ForceUpdateRepository> forceUpdateRepositoryProvider;

  /**
   * Typed as AppUpdateInteractor, not ForceUpdateRepository, whatever the name suggests. Callers
   * reach only the interface through this field.
   */
  private Provider<AppUpdateInteractor> bindsForceUpdateRepositoryProvider;

  private Provider<TelemetryProvider> getTelemetryProvider;

  private Provider<TelemetryStartUpTimeTracker> getTelemetryStartUpTimeTrackerProvider;

  private Provider<AppInfo> getAppInfoProvider;

  private Provider<AppUpgradeCheckLaunchStep> appUpgradeCheckLaunchStepProvider;

  private Provider<CcpaLaunchStep> ccpaLaunchStepProvider;

  /**
   * The numeric suffixes on the factoryProvider fields only tell them apart and do not follow
   * declaration order (6 is declared before 5). Match them by their Factory type, not by number.
   */
  private Provider<PaymentViewIapConnectionDelegate.Factory> factoryProvider;

  private Provider<PlansSelectionIapConnectionDelegate.Factory> factoryProvider2;

  private Provider<DcgConfigManager> getDcgConfigManagerProvider;

  private Provider<IapConnectionManager> getIapConnectionManagerProvider;

  private Provider<FoxKitIapApiCoroutineInterface> getFoxKitIapApiCoroutineInterfaceProvider;

  private Provider<OnBoardingAnalytics> onBoardingAnalyticsProvider;

  private Provider<ScheduledJobManager> getScheduledJobManagerProvider;

  private Provider<VideoDataRepository> getVideoDataRepositoryProvider;

  private Provider<VideoSessionInteractor> getVideoSessionInteractorProvider;

  private Provider<NetworkHomeScreenRepository> networkHomeScreenRepositoryProvider;

  private Provider<StringProvider> getStringProvider;

  private Provider<AnonymousLoginLaunchStep> anonymousLoginLaunchStepProvider;

  private Provider<NielsenLaunchStep> getNielsenLaunchStepProvider;

  private Provider<SegmentWrapper> getSegmentWrapperProvider;

  private Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private Provider<HomeScreenCategoriesCacheLaunchStep> homeScreenCategoriesCacheLaunchStepProvider;

  private Provider<AnalyticsHelperLaunchStep> analyticsHelperLaunchStepProvider;

  private Provider<ComscoreWrapper> getComscoreWrapperProvider;

  private Provider<LocalyticsWrapper> getLocalyticsWrapperProvider;

  private Provider<LocalyticsLaunchStep> localyticsLaunchStepProvider;

  private Provider<SegmentDownloadsMetricsProvider> bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<AdobeLaunchStep> getAdobeLaunchStepProvider;

  private Provider<AdIdProvider> getAdIdProvider;

  /**
   * Each get() yields an RxJava Single rather than the NetworkManager itself. Nothing is available
   * until the Single is subscribed to, and a failure arrives as an error signal rather than a
   * thrown exception.
   */
  private Provider<Single<NetworkManager>> getNetworkManagerProvider;

  private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

  private Provider<ConnectivityManager> getConnectivityManagerProvider;

  private Provider<WifiManager> getWifiManagerProvider;

  /**
   * Same shape as the NetworkManager binding: subscribe to obtain the ProfileManager and handle
   * the error path.
   */
  private Provider<Single<ProfileManager>> getProfileManagerProvider;

  private Provider<ProfileRepository> getProfileRepositoryProvider;

  private Provider<ICastGateway> getCastGatewayProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  /**
   * The config also arrives through a Single, which emits either one value or one error, so every
   * subscriber needs an error handler.
   */
  private Provider<Single<DcgConfig>> getDcgConfigProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<PreviewPassFacade> getPreviewPassFacadeProvider;

  private Provider<ReleaseToggleManager> getReleaseToggleManagerProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<VideoBookmarkManager> getVideoBookmarkManagerProvider;

  private Provider<IapSDKInitializer> iapSDKInitializerProvider;

  private Provider<GooglePreviewChannelSynchronizer.Factory> factoryProvider3;

  private Provider<GoogleWatchNextSynchronizer.Factory> factoryProvider4;

  /**
   * Declared with the concrete _Factory class rather than Provider. Code using this field is tied
   * to that class's API, not only to get().
   */
  private PlansSelectionIapConnectionDelegate_Factory plansSelectionIapConnectionDelegateProvider;

  private PaymentViewIapConnectionDelegate_Factory paymentViewIapConnectionDelegateProvider;

  private Provider<ProfileUITestLoginHelper> getProfileUITestLoginHelperProvider;

  private Provider<HomeRedesignABTestManagerImpl> homeRedesignABTestManagerImplProvider;

  /**
   * Interface-typed counterpart of the Impl provider above it. Consumers asking for
   * HomeRedesignABTestManager are served from this field, not from the Impl one.
   */
  private Provider<HomeRedesignABTestManager> bindHomeRedesignABTestManagerProvider;

  private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;

  /**
   * The config Builder is reached through a Provider, so whether two get() calls share one builder
   * depends on how the binding is scoped. Don't configure a builder obtained elsewhere on that
   * assumption.
   */
  private Provider<MediaMetadataLoaderConfiguration.Builder> getMediaLoaderConfigurationBuilderProvider;

  private Provider<ParcelableMediaMetadataLoader> getMediaLoaderProvider;

  private Provider<ContentOverlayRepository> contentOverlayRepositoryProvider;

  /**
   * Interface-typed counterpart of the ContentOverlayRepository provider above it. Consumers
   * asking for ContentOverlayRepositoryInterface are served from this field.
   */
  private Provider<ContentOverlayRepositoryInterface> bindContentOverlayRepositoryProvider;

  private Provider<FoxEpgManager> getEpgManagerProvider;

  private Provider<AnalyticsScreenTracker> getAnalyticsScreenTrackerProvider;

  /**
   * Declared alongside AuthManagerLaunchStep's provider, but the two are distinct bindings with
   * distinct types. Replacing one does not replace the other.
   */
  private Provider<AuthManager> getAuthManagerProvider;

  private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;

  private Provider<CompositeCoroutinePolicy> compositeCoroutinePolicyProvider;

  private Provider<PlayabilityStateSelector> getPlayabilityStateSelectorProvider;

  private Provider<PersonalisedHomeScreenDataCollectorDelegate> personalisedHomeScreenDataCollectorDelegateProvider;

  /**
   * Typed as PersonalisedCollectionScreenDataCollector and kept apart from the delegate provider
   * above it. Consumers of the collector type therefore don't depend on the delegate class.
   */
  private Provider<PersonalisedCollectionScreenDataCollector> bindsHomeScreenDataCollectorProvider;

  private Provider<CollectionItemsRenderedMetricsReporter> getCollectionItemsRenderedMetricsReporterProvider;

  private Provider<SectionLandingMetricsReporter> getSectionLandingMetricsReporterProvider;

  private Provider<CollectionItemMetricsReporterWorker.Factory> factoryProvider6;

  private Provider<DiscoveryLifecycle> discoveryLifecycleProvider;

  private Provider<DebugItemDecorationAttacher> debugItemDecorationAttacherProvider;

  private Provider<DiscoveryLoginStatusInteractor> getDiscoveryLoginStatusInteractorProvider;

  private Provider<DiscoveryServer> discoveryServerProvider;

  private Provider<DiscoveryFullscreenInteractor> getDiscoveryFullscreenInteractorProvider;

  private Provider<DiscoveryLoginPromptEventHandler> discoveryLoginPromptEventHandlerProvider;

  /**
   * Worker creators keyed by worker class. The values are Providers, so a creator is built only
   * when its class is looked up. A class with no entry gives null from Map.get, and a map can hold
   * only one creator provider per worker class.
   */
  private Provider<Map<Class<? extends ListenableWorker>, Provider<JobWorkerCreator>>> mapOfClassOfAndProviderOfJobWorkerCreatorProvider;

  private Provider<CcpaTrackingRequestWorker.Factory> factoryProvider5;

  private Provider<CcpaTrackingDelegate> ccpaTrackingDelegateProvider;

  private Provider<NavigationMetricsFacade> getNavigationMetricsFacadeProvider;

  private Provider<UserProfileMetricsEvent> getUserProfileMetricsEventProvider;

  private Provider<SettingsMetricsEvent> getSettingsMetricsEventProvider;

  private Provider<FindMetricsEvent> getFindMetricsEventProvider;

  private Provider<SearchScreenEventHandler> bindSearchScreenEventHandlerProvider;

  private Provider<ProfileIdentifyEvent> getProfileIdentifyFacadeProvider;

  private Provider<ConfigFeatureFlagsInitializer> getConfigFeatureFlagsInitializerProvider;

  private Provider<ConfigLaunchStep> configLaunchStepProvider;

  /**
   * Subcomponent builders come through a Provider so each get() can hand out its own builder.
   * Configuring one shared builder from two callers would mix their inputs.
   */
  private Provider<AcdcAuthComponent.Builder> getAcdcAuthComponentBuilderProvider;

  /**
   * Same pattern as the AcdcAuth builder provider: take a builder per use rather than keeping and
   * reusing one.
   */
  private Provider<OptOutComponent.Builder> getOptOutComponentBuilderProvider;
}
