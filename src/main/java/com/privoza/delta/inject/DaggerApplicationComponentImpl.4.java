package com.privoza.delta.inject;

import android.app.Application;
import android.content.Context;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.acdcauth.policy.AuthTokenUpdatePolicy;
import com.privoza.delta.analytics.D2cIdentityPolicy;
import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.adobe.AdobePrivacyPolicy;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyInteractor;
import com.privoza.delta.analytics.appsflyer.AppsFlyerPrivacyPolicy;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.google.AdIdProvider;
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider;
import com.privoza.delta.analytics.reporter.home.personalised.CollectionItemsRenderedMetricsReporter;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.policy.DmaUpdatePolicy;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.consent.ConsentStoragePolicy;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.AccessTokenStoragePolicy;
import com.privoza.delta.common.policies.CompositePolicy;
import com.privoza.delta.common.policies.CompositePolicy_Factory;
import com.privoza.delta.common.policies.Policy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy_Factory;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;
import com.privoza.delta.configuration.StoreConfigurationAdapter_Factory;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.auth.UserStateInteractor_Factory;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.downloads.SegmentDownloadsMetricsProviderImpl_Factory;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.epg.policy.EpgTokenUpdatePolicy;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler_Factory;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.googlebilling.integration.initialization.IapSDKInitializer_Factory;
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy;
import com.privoza.delta.googlebilling.integration.policy.IapTokenUpdatePolicy_Factory;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer;
import com.privoza.delta.googlechannel.GooglePreviewChannelSynchronizer_Factory_Factory;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer;
import com.privoza.delta.googlechannel.GoogleWatchNextSynchronizer_Factory_Factory;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker;
import com.privoza.delta.home.datacollection.CollectionItemMetricsReporterWorker_Factory_Factory;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.home.datacollection.PersonalisedHomeScreenDataCollectorDelegate_Factory;
import com.privoza.delta.launch.AppLaunchPolicy;
import com.privoza.delta.legal.optout.inject.OptOutComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingDelegate_Factory;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker;
import com.privoza.delta.myaccount.ccpa.CcpaTrackingRequestWorker_Factory_Factory;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.ui.cms.HomeRedesignABTestManager;
import com.privoza.delta.ui.cms.HomeRedesignABTestManagerImpl_Factory;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy;
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.RequestPreviewPassPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy_Factory;
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy_Factory;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds one provider per application-level binding. Most are filled by wrapping the feature
 * components passed to initialize2. The rest combine those providers into scoped or collected
 * objects.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
    private Provider<AppLaunchPolicy> appLaunchPolicyProvider;
    private Provider<Policy> bindAnonymousLoginPolicyProvider;
    private Provider<SegmentDownloadsMetricsProvider> bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider;
    private Provider<HomeRedesignABTestManager> bindHomeRedesignABTestManagerProvider;
    private Provider<HomeScreenRepository> bindHomeScreenRepositoryProvider;
    private Provider<PersonalisedCollectionScreenDataCollector> bindsHomeScreenDataCollectorProvider;
    private Provider<CcpaTrackingDelegate> ccpaTrackingDelegateProvider;
    private Provider<ChromecastVideoSessionPolicy> chromecastVideoSessionPolicyProvider;
    private Provider<CompositeCoroutinePolicy> compositeCoroutinePolicyProvider;
    private Provider<CompositePolicy> compositePolicyProvider;
    private Provider<D2cIdentityPolicy> d2cIdentityPolicyProvider;
    private Provider<DiscoveryLoginPromptEventHandler> discoveryLoginPromptEventHandlerProvider;
    private Provider<DmaUpdatePolicy> dmaUpdatePolicyProvider;
    private Provider<EpgTokenUpdatePolicy> epgTokenUpdatePolicyProvider;
    private Provider<GooglePreviewChannelSynchronizer.Factory> factoryProvider3;
    private Provider<GoogleWatchNextSynchronizer.Factory> factoryProvider4;
    private Provider<CcpaTrackingRequestWorker.Factory> factoryProvider5;
    private Provider<CollectionItemMetricsReporterWorker.Factory> factoryProvider6;
    private Provider<FetchVideoSessionPolicy> fetchVideoSessionPolicyProvider;
    private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;
    private Provider<AccessTokenStoragePolicy> getAccessTokenStoragePolicyProvider;
    private Provider<AdIdProvider> getAdIdProvider;
    private Provider<AdobePrivacyInteractor> getAdobePrivacyInteractorProvider;
    private Provider<AdobePrivacyPolicy> getAdobePrivacyPolicyProvider;
    private Provider<Context> getApplicationContextProvider;
    private Provider<Application> getApplicationProvider;
    private Provider<AppsFlyerPrivacyInteractor> getAppsFlyerPrivacyInteractorProvider;
    private Provider<AppsFlyerPrivacyPolicy> getAppsFlyerPrivacyPolicyProvider;
    private Provider<AuthManager> getAuthManagerProvider;
    private Provider<AuthTokenUpdatePolicy> getAuthTokenUpdatePolicyProvider;
    private Provider<BuildFlavor> getBuildFlavorProvider;
    private Provider<ICastGateway> getCastGatewayProvider;
    private Provider<CollectionItemsRenderedMetricsReporter> getCollectionItemsRenderedMetricsReporterProvider;
    private Provider<ConsentStoragePolicy> getConsentStoragePolicyProvider;
    private Provider<CoroutineDispatcherProvider> getCoroutineDispatcherProvider;
    private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;
    private Provider<DateProvider> getDateProvider;
    private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;
    private Provider<FavoritesPersistencePolicy> getFavoritesPersistencePolicyProvider;
    private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;
    private Provider<FetchFavoritesPolicy> getFetchFavoritesPolicyProvider;
    private Provider<FetchRemindersPolicy> getFetchRemindersPolicyProvider;
    private Provider<FoxKitIapApiCoroutineInterface> getFoxKitIapApiCoroutineInterfaceProvider;
    private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;
    private Provider<MediaMetadataLoaderConfiguration.Builder> getMediaLoaderConfigurationBuilderProvider;
    private Provider<ParcelableMediaMetadataLoader> getMediaLoaderProvider;
    private Provider<MpfClientConfigurationUpdatePolicy> getMpfClientConfigurationUpdatePolicyProvider;
    private Provider<NavigationMetricsFacade> getNavigationMetricsFacadeProvider;
    private Provider<Single<NetworkManager>> getNetworkManagerProvider;
    private Provider<OkHttpClient> getOkHttpClientProvider;
    private Provider<OptOutComponent.Builder> getOptOutComponentBuilderProvider;
    private Provider<PlayabilityStateSelector> getPlayabilityStateSelectorProvider;
    private Provider<PreviewPassFacade> getPreviewPassFacadeProvider;
    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;
    private Provider<ProfileAccountPersistencePolicy> getProfileAccountPersistencePolicyProvider;
    private Provider<ProfileRepository> getProfileRepositoryProvider;

    /**
     * Wires part of the graph. Many factories below read fields that this method never assigns,
     * such as getVideoSessionInteractorProvider, getSchedulerProvider, getStringProvider and the
     * policy providers added to the set. Each factory keeps the provider object it is given at
     * create time and does not re-read the field. So those fields must already hold their
     * providers when this runs, and any provider assigned here must be assigned before the line
     * that first reads it.
     */
    private void initialize2(final CommonComponent commonComponent, final ConfigComponent configComponent, final DataManagerComponent dataManagerComponent, final D2cComponent d2cComponent, final AnalyticsComponent analyticsComponent, final NetworkComponent networkComponent, final ProfileComponent profileComponent, final AuthenticationComponent authenticationComponent, final TveAuthComponent tveAuthComponent, final VideoPlayerComponent videoPlayerComponent, final FoxEpgComponent foxEpgComponent, final IapComponent iapComponent, final IapSdkProviderComponent iapSdkProviderComponent, final GoogleSignInApplicationComponent googleSignInApplicationComponent, final CMSComponent cMSComponent) {
        com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getCastGateway castGateway = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getCastGateway(videoPlayerComponent);
        this.getCastGatewayProvider = castGateway;
        // Unscoped: each get() creates a new policy. It normally runs once, through the composite
        // policy set below.
        Provider<PendingVideoSessionPolicy> pendingSessionPolicy = PendingVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getFrontDoorPluginProvider, this.getFeatureFlagReaderProvider, this.getProfileAccountInteractorProvider, this.getAuthManagerProvider, castGateway, this.getSchedulerProvider);
        this.pendingVideoSessionPolicyProvider = pendingSessionPolicy;
        this.requestPreviewPassPolicyProvider = RequestPreviewPassPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getPreviewPassFacadeProvider, this.getSchedulerProvider);
        this.unauthenticatedVideoSessionPolicyProvider = UnauthenticatedVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getAuthManagerProvider, this.getSchedulerProvider);
        com_privoza_delta_datamanager_inject_DataManagerComponent_getVideoDataRepository videoDataRepository = new com_privoza_delta_datamanager_inject_DataManagerComponent_getVideoDataRepository(dataManagerComponent);
        this.getVideoDataRepositoryProvider = videoDataRepository;
        this.refetchVideoSessionPolicyProvider = RefetchVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, videoDataRepository, this.getSchedulerProvider);
        // Reads the field assigned two lines above. Moving that assignment below this line would
        // hand the factory a missing provider.
        Provider<FetchVideoSessionPolicy> fetchSessionPolicy = FetchVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getVideoDataRepositoryProvider, this.getSchedulerProvider);
        this.fetchVideoSessionPolicyProvider = fetchSessionPolicy;
        this.resumeUpsellPolicyProvider = ResumeUpsellPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getProfileAccountInteractorProvider, this.getSchedulerProvider);
        com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoader mediaLoader = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoader(videoPlayerComponent);
        this.getMediaLoaderProvider = mediaLoader;
        com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoaderConfigurationBuilder mediaLoaderConfigurationBuilder = new com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoaderConfigurationBuilder(videoPlayerComponent);
        this.getMediaLoaderConfigurationBuilderProvider = mediaLoaderConfigurationBuilder;
        com_privoza_delta_profile_inject_ProfileComponent_getVideoBookmarkManager videoBookmarkManager = new com_privoza_delta_profile_inject_ProfileComponent_getVideoBookmarkManager(profileComponent);
        this.getVideoBookmarkManagerProvider = videoBookmarkManager;
        // Uses the locals and the Belsario policy below uses the fields. Both refer to the same
        // provider objects, so the two cast policies get identical dependencies.
        Provider<ChromecastVideoSessionPolicy> chromecastSessionPolicy = ChromecastVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getCastGatewayProvider, mediaLoader, mediaLoaderConfigurationBuilder, videoBookmarkManager, this.getSchedulerProvider, this.getDateProvider);
        this.chromecastVideoSessionPolicyProvider = chromecastSessionPolicy;
        this.belsarioVideoSessionPolicyProvider = BelsarioVideoSessionPolicy_Factory.create(this.getVideoSessionInteractorProvider, this.getCastGatewayProvider, this.getMediaLoaderProvider, this.getMediaLoaderConfigurationBuilderProvider, this.getVideoBookmarkManagerProvider, this.getSchedulerProvider, this.getDateProvider);
        // Collects every Policy contribution. The 29 passed to SetFactory.builder is the number of
        // addProvider calls (0 collection providers), so adding or removing a contribution means
        // updating that count. The raw Provider casts drop the element type, so the compiler does
        // not check that each contribution is a Policy. Every provider added here must still yield
        // one.
        Provider policies = SetFactory.builder(29, 0).addProvider((Provider) this.bindAnonymousLoginPolicyProvider).addProvider((Provider) this.provideClearSubscriptionCacheWhenLoggedOutPolicyProvider).addProvider((Provider) this.getAccessTokenStoragePolicyProvider).addProvider((Provider) this.getProfileAccountPersistencePolicyProvider).addProvider((Provider) this.getFavoritesPersistencePolicyProvider).addProvider((Provider) this.getRemindersPersistencePolicyProvider).addProvider((Provider) this.getProfileTokenUpdatePolicyProvider).addProvider((Provider) this.getFetchFavoritesPolicyProvider).addProvider((Provider) this.getAuthTokenUpdatePolicyProvider).addProvider((Provider) this.epgTokenUpdatePolicyProvider).addProvider((Provider) this.getFetchRemindersPolicyProvider).addProvider((Provider) this.getMpfClientConfigurationUpdatePolicyProvider).addProvider((Provider) this.getConsentStoragePolicyProvider).addProvider((Provider) this.getAppsFlyerPrivacyPolicyProvider).addProvider((Provider) this.localyticsPrivacyPolicyProvider).addProvider((Provider) this.getAdobePrivacyPolicyProvider).addProvider((Provider) this.getReviewPromptSharedPreferencesPolicyProvider).addProvider((Provider) this.profileAccountTraitsPolicyProvider).addProvider((Provider) this.appLaunchPolicyProvider).addProvider((Provider) this.d2cIdentityPolicyProvider).addProvider((Provider) this.dmaUpdatePolicyProvider).addProvider((Provider) pendingSessionPolicy).addProvider((Provider) this.requestPreviewPassPolicyProvider).addProvider((Provider) this.unauthenticatedVideoSessionPolicyProvider).addProvider((Provider) this.refetchVideoSessionPolicyProvider).addProvider((Provider) fetchSessionPolicy).addProvider((Provider) this.resumeUpsellPolicyProvider).addProvider((Provider) chromecastSessionPolicy).addProvider((Provider) this.belsarioVideoSessionPolicyProvider).build();
        this.setOfPolicyProvider = policies;
        // The composite is cached by SingleCheck, so the set is normally resolved once and every
        // contributed policy is created at that moment. That includes the unscoped video session
        // policies. SingleCheck does not lock, so concurrent first calls may each build a
        // composite.
        this.compositePolicyProvider = SingleCheck.provider((Provider) CompositePolicy_Factory.create(policies));
        com_privoza_delta_googlebilling_inject_IapSdkProviderComponent_getFoxKitIapApiCoroutineInterface foxKitIapApi = new com_privoza_delta_googlebilling_inject_IapSdkProviderComponent_getFoxKitIapApiCoroutineInterface(iapSdkProviderComponent);
        this.getFoxKitIapApiCoroutineInterfaceProvider = foxKitIapApi;
        com_privoza_delta_inject_CMSComponent_getBuildFlavor buildFlavor = new com_privoza_delta_inject_CMSComponent_getBuildFlavor(cMSComponent);
        this.getBuildFlavorProvider = buildFlavor;
        // DoubleCheck gives one initializer for the whole component, even when several threads ask
        // at once. Every IapTokenUpdatePolicy built from this provider therefore shares the same
        // initializer.
        this.iapSDKInitializerProvider = DoubleCheck.provider(IapSDKInitializer_Factory.create(this.getApplicationProvider, foxKitIapApi, buildFlavor));
        // Reads the IAP interface through the field assigned at the top of this block. It must
        // stay after that assignment.
        Provider<IapTokenUpdatePolicy> iapTokenUpdatePolicy = IapTokenUpdatePolicy_Factory.create(this.getAccessTokenInteractorProvider, this.getDcgConfigRepositoryProvider, this.getFoxKitIapApiCoroutineInterfaceProvider, this.iapSDKInitializerProvider);
        this.iapTokenUpdatePolicyProvider = iapTokenUpdatePolicy;
        // The coroutine policies are kept apart from the Policy set above, so IapTokenUpdatePolicy
        // reaches callers only through CompositeCoroutinePolicy. The builder size of 1 matches the
        // single addProvider call.
        Provider coroutinePolicies = SetFactory.builder(1, 0).addProvider((Provider) iapTokenUpdatePolicy).build();
        this.setOfCoroutinePolicyProvider = coroutinePolicies;
        // Cached the same way as the main composite: the single coroutine policy is created when
        // the composite is first built.
        this.compositeCoroutinePolicyProvider = SingleCheck.provider((Provider) CompositeCoroutinePolicy_Factory.create(coroutinePolicies));
        // One StoreConfigurationAdapter per component, created on first use under a lock.
        this.storeConfigurationAdapterProvider = DoubleCheck.provider(StoreConfigurationAdapter_Factory.create(this.getDcgConfigRepositoryProvider));
        // The offline video repository factory is created inline, so this provider is its only
        // holder here.
        this.segmentDownloadsMetricsProviderImplProvider = SegmentDownloadsMetricsProviderImpl_Factory.create(OfflineVideoModule_Companion_ProvidesOfflineVideoRepositoryFactory.create());
        // Callers of SegmentDownloadsMetricsProvider get one cached instance. The Impl provider
        // above still creates a new object on each get().
        this.bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider = SingleCheck.provider((Provider) this.segmentDownloadsMetricsProviderImplProvider);
        final com_privoza_delta_common_inject_CommonComponent_getScheduledJobManager scheduledJobManager = new com_privoza_delta_common_inject_CommonComponent_getScheduledJobManager(commonComponent);
        this.getScheduledJobManagerProvider = scheduledJobManager;
        this.personalisedHomeScreenDataCollectorDelegateProvider = PersonalisedHomeScreenDataCollectorDelegate_Factory.create(this.getCoroutineDispatcherProvider, scheduledJobManager);
        // Same pattern: the delegate factory is unscoped and the collector interface binding is
        // cached once.
        this.bindsHomeScreenDataCollectorProvider = SingleCheck.provider((Provider) this.personalisedHomeScreenDataCollectorDelegateProvider);
        this.getApplicationContextProvider = new com_privoza_delta_common_inject_CommonComponent_getApplicationContext(commonComponent);
        // Kept in a local so the channel creator below and the synchronizer factories share this
        // one helper provider.
        final ApplicationModule_ProvidesPreviewChannelHelperFactory previewChannelHelperFactory = ApplicationModule_ProvidesPreviewChannelHelperFactory.create(this.getApplicationContextProvider);
        this.providesPreviewChannelHelperProvider = previewChannelHelperFactory;
        // The channel utilities factory is created separately here and in both synchronizer
        // factories. Whether they share state depends on that factory's own scoping.
        this.providesGoogleChannelCreatorProvider = ApplicationModule_ProvidesGoogleChannelCreatorFactory.create(this.getApplicationContextProvider, previewChannelHelperFactory, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create());
        com_privoza_delta_authentication_inject_AuthenticationComponent_getPlayabilityStateSelector playabilityStateSelector = new com_privoza_delta_authentication_inject_AuthenticationComponent_getPlayabilityStateSelector(authenticationComponent);
        this.getPlayabilityStateSelectorProvider = playabilityStateSelector;
        // Keyed under GooglePreviewChannelSynchronizer in the worker map below. Each get() on this
        // provider returns a factory for that worker.
        Provider<GooglePreviewChannelSynchronizer.Factory> previewChannelSynchronizerFactory = GooglePreviewChannelSynchronizer_Factory_Factory.create(this.providesPreviewChannelHelperProvider, this.providesGoogleChannelCreatorProvider, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create(), this.bindHomeScreenRepositoryProvider, this.getDcgConfigRepositoryProvider, this.getStringProvider, this.getSchedulerProvider, this.getVideoBookmarkManagerProvider, this.getAuthManagerProvider, playabilityStateSelector, this.getFeatureFlagReaderProvider);
        this.factoryProvider3 = previewChannelSynchronizerFactory;
        // Reads getPlayabilityStateSelectorProvider, assigned just above. Like the preview
        // synchronizer, it must stay after that assignment.
        this.factoryProvider4 = GoogleWatchNextSynchronizer_Factory_Factory.create(this.providesPreviewChannelHelperProvider, this.providesGoogleChannelCreatorProvider, ApplicationModule_ProvidesGoogleChannelUtilitiesFactory.create(), this.bindHomeScreenRepositoryProvider, this.getSchedulerProvider, this.getVideoBookmarkManagerProvider, this.getAuthManagerProvider, this.getPlayabilityStateSelectorProvider, this.getFeatureFlagReaderProvider);
        com_privoza_delta_analytics_inject_AnalyticsComponent_getAdIdProvider adIdProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAdIdProvider(analyticsComponent);
        this.getAdIdProvider = adIdProvider;
        Provider<CcpaTrackingDelegate> ccpaTrackingDelegate = CcpaTrackingDelegate_Factory.create(this.getOkHttpClientProvider, this.getCoroutineDispatcherProvider, adIdProvider);
        this.ccpaTrackingDelegateProvider = ccpaTrackingDelegate;
        // The delegate factory is unscoped; this cached binding is what the worker factory
        // receives. CCPA workers made through factoryProvider5 therefore share one delegate.
        this.provideCppaTrackingRequestDelegateProvider = SingleCheck.provider((Provider) ccpaTrackingDelegate);
        // Takes the cached delegate provider, not ccpaTrackingDelegateProvider, which would build
        // a new delegate per call.
        this.factoryProvider5 = CcpaTrackingRequestWorker_Factory_Factory.create(this.provideCppaTrackingRequestDelegateProvider);
        com_privoza_delta_analytics_inject_AnalyticsComponent_getCollectionItemsRenderedMetricsReporter collectionItemsRenderedMetricsReporter = new com_privoza_delta_analytics_inject_AnalyticsComponent_getCollectionItemsRenderedMetricsReporter(analyticsComponent);
        this.getCollectionItemsRenderedMetricsReporterProvider = collectionItemsRenderedMetricsReporter;
        // Kept in a local and also passed into the worker map below, so the map and
        // factoryProvider6 refer to the same provider.
        Provider<CollectionItemMetricsReporterWorker.Factory> collectionItemMetricsWorkerFactory = CollectionItemMetricsReporterWorker_Factory_Factory.create(collectionItemsRenderedMetricsReporter);
        this.factoryProvider6 = collectionItemMetricsWorkerFactory;
        // Worker factories keyed by the worker class they create
        Provider workerCreators = MapProviderFactory.builder(4).put(GooglePreviewChannelSynchronizer.class, (Provider) this.factoryProvider3).put(GoogleWatchNextSynchronizer.class, (Provider) this.factoryProvider4).put(CcpaTrackingRequestWorker.class, (Provider) this.factoryProvider5).put(CollectionItemMetricsReporterWorker.class, (Provider) collectionItemMetricsWorkerFactory).build();
        this.mapOfClassOfAndProviderOfJobWorkerCreatorProvider = workerCreators;
        // The worker creator object built from this map is cached once. Later changes to which
        // providers the map holds only take effect if made before that first get().
        this.provideWorkerCreatorsProvider = SingleCheck.provider((Provider) ApplicationModule_ProvideWorkerCreatorsFactory.create(workerCreators));
        this.getSharedPreferencesProvider = new com_privoza_delta_common_inject_CommonComponent_getSharedPreferences(commonComponent);
        // Unlike the factories above, this reads applicationComponentImpl on every get(), not at
        // assignment. That field only has to be set before the first request. Each get() returns a
        // new OptOutComponentBuilder.
        this.getOptOutComponentBuilderProvider = new Provider<OptOutComponent.Builder>() {
            @Override
            public OptOutComponent.Builder get() {
                return new OptOutComponentBuilder(DaggerApplicationComponentImpl.this.applicationComponentImpl);
            }
        };
        this.getSettingsMetricsEventProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getSettingsMetricsEvent(analyticsComponent);
        this.getAppsFlyerPrivacyInteractorProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAppsFlyerPrivacyInteractor(analyticsComponent);
        this.getAdobePrivacyInteractorProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getAdobePrivacyInteractor(analyticsComponent);
        // Supplies an Rx Single, so consumers only get the NetworkManager once they subscribe.
        this.getNetworkManagerProvider = new com_privoza_delta_network_inject_NetworkComponent_getNetworkManager(networkComponent);
        // Unscoped: each request builds a new interactor from the profile, D2C screen and profile
        // account providers.
        this.userStateInteractorProvider = UserStateInteractor_Factory.create(this.getProfileRepositoryProvider, this.getD2CScreenRepositoryProvider, this.getProfileAccountInteractorProvider);
        com_privoza_delta_analytics_inject_AnalyticsComponent_getUserProfileMetricsEvent userProfileMetricsEvent = new com_privoza_delta_analytics_inject_AnalyticsComponent_getUserProfileMetricsEvent(analyticsComponent);
        this.getUserProfileMetricsEventProvider = userProfileMetricsEvent;
        // Unscoped: every injection gets its own handler sharing the same user profile metrics
        // event provider.
        this.discoveryLoginPromptEventHandlerProvider = DiscoveryLoginPromptEventHandler_Factory.create(userProfileMetricsEvent);
        this.getReviewPromptInteractorProvider = new com_privoza_delta_common_inject_CommonComponent_getReviewPromptInteractor(commonComponent);
        this.getTelemetryStartUpTimeTrackerProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getTelemetryStartUpTimeTracker(analyticsComponent);
        HomeRedesignABTestManagerImpl_Factory homeRedesignABTestManagerFactory = HomeRedesignABTestManagerImpl_Factory.create(this.getFeatureFlagReaderProvider, this.getApplicationProvider);
        this.homeRedesignABTestManagerImplProvider = homeRedesignABTestManagerFactory;
        // DoubleCheck makes HomeRedesignABTestManager a single instance for the component, even
        // under concurrent first access. The Impl factory kept in
        // homeRedesignABTestManagerImplProvider still creates a new one per call.
        this.bindHomeRedesignABTestManagerProvider = DoubleCheck.provider((Provider) homeRedesignABTestManagerFactory);
        this.getSectionLandingMetricsReporterProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getSectionLandingMetricsReporter(analyticsComponent);
        this.getNavigationMetricsFacadeProvider = new com_privoza_delta_analytics_inject_AnalyticsComponent_getNavigationMetricsFacade(analyticsComponent);
    }

}
