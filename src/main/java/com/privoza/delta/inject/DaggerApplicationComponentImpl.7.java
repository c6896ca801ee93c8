package com.privoza.delta.inject;

import android.app.Application;
import android.content.SharedPreferences;
import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.about.inject.AboutComponent;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABHelper;
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.bridge.AnalyticsBridgeConnector;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.interactors.IapConnectionManager;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.policies.CompositePolicy;
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.activity.IapActivity_MembersInjector;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.login.LoginFragment;
import com.privoza.delta.d2c.onboarding.login.LoginFragment_MembersInjector;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.discovery.DiscoveryLifecycle;
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent;
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptComponent;
import com.privoza.delta.discovery.server.DiscoveryServer;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.fragment.viewmodel.EmailSignInComponent;
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector;
import com.privoza.delta.home.inject.HomeCategoryFragmentComponent;
import com.privoza.delta.home.inject.HomeFragmentComponent;
import com.privoza.delta.home.previews.PreviewsComponent;
import com.privoza.delta.launch.inject.AppLaunchActivityComponent;
import com.privoza.delta.navigation.DeepLinkNavigator;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.onboarding.redesign.OnboardingRepository;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.telemetry.DeviceIdTelemetryCommonAttributeGenerator;
import com.privoza.delta.telemetry.LazyTelemetryLogKicker;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource;
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;
import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableBookMarkLoader;
import com.valroto.android.video.player.args.ParcelableConcurrencyMonitor;
import com.valroto.android.video.player.args.ParcelableFilmStripLoader;
import com.valroto.android.video.player.args.ParcelableLiveAdMetadataLoader;
import com.valroto.android.video.player.args.ParcelableLiveAssetMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.valroto.android.video.player.args.ParcelableMediaPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader;
import com.valroto.android.video.player.ext.cast.args.ParcelableCastResumeLoader;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;
import com.valroto.android.video.player.listener.logging.LoggingEventListener;
import com.valroto.android.video.player.listener.mux.MuxEventListener;
import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  /**
   * These Provider fields are not final, so each holds null until it is assigned. Any getter that
   * calls get() on one of them throws NullPointerException if it runs before that assignment.
   * Whether get() returns one shared instance or a new one depends on the Provider stored, not on
   * the field.
   */
  private Provider<SegmentDownloadsMetricsProvider> bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider;

  private Provider<PersonalisedCollectionScreenDataCollector> bindsHomeScreenDataCollectorProvider;

  private Provider<CompositeCoroutinePolicy> compositeCoroutinePolicyProvider;

  private Provider<CompositePolicy> compositePolicyProvider;

  private Provider<DiscoveryLifecycle> discoveryLifecycleProvider;

  private Provider<DiscoveryServer> discoveryServerProvider;

  private Provider<SharedPreferences> getSharedPreferencesProvider;

  private Provider<TelemetryProvider> getTelemetryProvider;

  private Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private Provider<OptimizelyABHelper> optimizelyABHelperProvider;

  private Provider<LazyWorkManagerFactoryProvider> provideWorkerCreatorsProvider;

  private Provider<StoreConfigurationAdapter> storeConfigurationAdapterProvider;

  /**
   * The component passes itself to every subcomponent factory and builder below. Children
   * therefore resolve parent bindings through this same instance and share its Provider fields.
   */
  private final DaggerApplicationComponentImpl applicationComponentImpl = this;

  /**
   * The final component fields are the upstream sources for most getters. Their methods are
   * treated as non-null: every value taken from them passes through checkNotNullFromComponent.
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

  private final VideoPlayerComponent videoPlayerComponent;

  private final GoogleSignInApplicationComponent googleSignInApplicationComponent;

  private final IapSdkProviderComponent iapSdkProviderComponent;

  @Override
  public Set<Application.ActivityLifecycleCallbacks> getAppActivityLifecycleCallbacks() {
    // Guava's ImmutableSet.of rejects null elements and keeps first-insertion order, so callers
    // that register these callbacks see them in this order. Equal elements collapse into one
    // entry. The set is rebuilt on every call, so callers that cache it will not see later
    // changes.
    return ImmutableSet.of(provideDebugItemDecorationAttacher(), discoveryLifecycleProvider.get(), appLaunchActivityDispatcher(), Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy()));
  }

  @Override
  public AboutComponent.Factory getAboutComponent() {
    // A new factory is returned per call. Each one is tied to this component through
    // applicationComponentImpl.
    return new AboutComponentFactory(applicationComponentImpl);
  }

  @Override
  public AnalyticsBridgeConnector getAnalyticsBridgeConnector() {
    // checkNotNullFromComponent throws NullPointerException when the upstream component method
    // returns null. A missing binding therefore fails here rather than later inside the consumer.
    // A new connector is built on every call.
    return new AnalyticsBridgeConnector(Preconditions.checkNotNullFromComponent(authenticationComponent.getPreviewPassFacade()), Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
  }

  @Override
  public AppLaunchActivityComponent.Factory getAppLaunchActivityComponentFactory() {
    return new AppLaunchActivityComponentFactory(applicationComponentImpl);
  }

  @Override
  public DetailScreenEventHandler getDetailScreenEventHandler() {
    // Not cached: each call builds a new handler from the two analytics events.
    return new DetailScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getDetailScreenMetricsEvent()), Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  @Override
  public BuildFlavor getBuildFlavor() {
    return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
  }

  @Override
  public ABHelper getAbHelper() {
    // The OptimizelyABHelper from the provider is returned under the ABHelper type. Callers must
    // not depend on the concrete class.
    return optimizelyABHelperProvider.get();
  }

  @Override
  public ClientConfiguration getClientConfiguration() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getClientConfiguration());
  }

  @Override
  public Set<LifecycleObserver> getLifecycleObservers() {
    // Rebuilt on each call, with the same ImmutableSet rules: iteration order is the order below,
    // a null from any helper throws, and equal observers count once.
    return ImmutableSet.of(bindPreviewPassUpdatePolicy(), bindAuthStatusUpdatePolicy(), provideProfileUITestLoginHelper(), castInitializer());
  }

  @Override
  public MediaMetadataLoaderConfiguration.Builder getMediaLoaderConfigurationBuilder() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoaderConfigurationBuilder());
  }

  @Override
  public CastEventSource getCastEventSource() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastEventSource());
  }

  @Override
  public RelayingCastEventSource getRelayingCastEventSource() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getRelayingCastEventSource());
  }

  @Override
  public ICastGateway getCastGateway() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastGateway());
  }

  @Override
  public MpfConfiguration getMpfConfiguration() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfConfiguration());
  }

  @Override
  public DeepLinkNavigationProvider getDeepLinkNavigationProvider() {
    // Delegates to a private helper. Whether the result is shared or rebuilt is decided there, not
    // here.
    return deepLinkNavigationProviderImpl();
  }

  @Override
  public DeepLinkNavigator getDeepLinkNavigator() {
    // Only the string provider is needed. A new navigator is created on every call.
    return new DeepLinkNavigator(Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
  }

  @Override
  public Cache getExoPlayerCache() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getExoPlayerCache());
  }

  @Override
  public FeatureFlagInitializer getFeatureFlagInitializer() {
    return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagInitializer());
  }

  @Override
  public FavoritesRepository getFavoritesRepository() {
    // The repository comes from defaultFavoritesRepository(), which is called again each time this
    // getter runs.
    return defaultFavoritesRepository();
  }

  @Override
  public GoogleSignInActivityComponent.Factory getGoogleSignInActivityComponentFactory() {
    // The factory is taken from googleSignInApplicationComponent rather than built here. Its
    // lifetime follows that component.
    return Preconditions.checkNotNullFromComponent(googleSignInApplicationComponent.getGoogleSignInActivityComponentFactory());
  }

  @Override
  public HomeScreenCategoriesCache getHomeScreenCategoriesCache() {
    return homeScreenCategoriesCacheProvider.get();
  }

  @Override
  public CompositePolicy getCompositePolicy() {
    return compositePolicyProvider.get();
  }

  @Override
  public CompositeCoroutinePolicy getCompositeCoroutinePolicy() {
    return compositeCoroutinePolicyProvider.get();
  }

  @Override
  public MuxEventListener getMux() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMux());
  }

  @Override
  public ConvivaEventListener getConviva() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getConviva());
  }

  @Override
  public LoggingEventListener getLoggingEventListener() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getLoggingEventListener());
  }

  @Override
  public VASTAdListener getVastAd() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVastAd());
  }

  @Override
  public DiscoveryConfirmationPromptComponent.Builder getDiscoveryConfirmationPromptComponent() {
    // The discovery, email and previews builders below each start empty per call. Setting values
    // on one builder does not affect another.
    return new DiscoveryConfirmationPromptComponentBuilder(applicationComponentImpl);
  }

  @Override
  public DiscoveryLoginPromptComponent.Builder getDiscoveryLoginPromptComponent() {
    return new DiscoveryLoginPromptComponentBuilder(applicationComponentImpl);
  }

  @Override
  public EmailSignInComponent.Builder getEmailSignInComponent() {
    return new EmailSignInComponentBuilder(applicationComponentImpl);
  }

  @Override
  public EmailSignUpComponent.Builder getEmailSignUpComponent() {
    return new EmailSignUpComponentBuilder(applicationComponentImpl);
  }

  @Override
  public HomeFragmentComponent.Factory getHomeFragmentComponent() {
    return new HomeFragmentComponentFactory(applicationComponentImpl);
  }

  @Override
  public HomeCategoryFragmentComponent.Factory getHomeCategoryFragmentComponent() {
    return new HomeCategoryFragmentComponentFactory(applicationComponentImpl);
  }

  @Override
  public PreviewsComponent.Builder getPreviewsComponent() {
    return new PreviewsComponentBuilder(applicationComponentImpl);
  }

  @Override
  public ParcelableMediaPlaybackLoader getPlaybackLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getPlaybackLoader());
  }

  @Override
  public ParcelableMediaMetadataLoader getMediaLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoader());
  }

  @Override
  public MpfClientConfigurationUpdatePolicy getMpfClientConfigurationUpdatePolicy() {
    // The same policy object also appears in getAppActivityLifecycleCallbacks. Both paths read
    // videoPlayerComponent, so whether they return one instance is decided by that component.
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy());
  }

  @Override
  public DiscoveryServer getDiscoveryServer() {
    return discoveryServerProvider.get();
  }

  @Override
  public PlayerErrorProvider getPlayerErrorProvider() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getPlayerErrorProvider());
  }

  @Override
  public ImageLoadInstrumentation getImageLoadInstrumentation() {
    // DoubleCheck.lazy delays getTelemetryProvider.get() until the instrumentation first asks for
    // it, then caches that result inside this one Lazy. Each call makes a new
    // ImageLoadInstrumentation with its own Lazy, so the provider may be consulted once per
    // instance.
    return new ImageLoadInstrumentation(DoubleCheck.lazy(getTelemetryProvider));
  }

  @Override
  public IapConnectionManager getIapConnectionManager() {
    return Preconditions.checkNotNullFromComponent(iapComponent.getIapConnectionManager());
  }

  @Override
  public IapInteractor getIapInteractor() {
    return Preconditions.checkNotNullFromComponent(iapComponent.getIapInteractor());
  }

  @Override
  public DiscoveryLoginPromptEventHandler getEventHandler() {
    // Needs only the user-profile metrics event. A new handler is built on each call.
    return new DiscoveryLoginPromptEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getUserProfileMetricsEvent()));
  }

  @Override
  public ParcelableLiveAssetMetadataLoader getAssetLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getAssetLoader());
  }

  @Override
  public DeviceIdTelemetryCommonAttributeGenerator getDeviceIdTelemetryCommonAttributeGenerator() {
    // Both the telemetry provider and SharedPreferences are wrapped lazily. Neither is resolved
    // when the generator is created, only on its first use of each. Every call to this getter
    // returns a new generator with fresh Lazy wrappers.
    return new DeviceIdTelemetryCommonAttributeGenerator(DoubleCheck.lazy(getTelemetryProvider), DoubleCheck.lazy(getSharedPreferencesProvider));
  }

  @Override
  public ParcelableBookMarkLoader getBookmarkLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getBookmarkLoader());
  }

  @Override
  public ParcelableFilmStripLoader getFilmStripLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getFilmStripLoader());
  }

  @Override
  public VideoSessionInteractor getVideoSessionInteractor() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor());
  }

  @Override
  public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastPlaybackLoader());
  }

  @Override
  public ParcelableCastResumeLoader getCastResumeLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastResumeLoader());
  }

  @Override
  public ParcelableLiveAdMetadataLoader getAdMetadataLoader() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getAdMetadataLoader());
  }

  @Override
  public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getConcurrencyMonitor());
  }

  @Override
  public SegmentDownloadsMetricsProvider getDownloadsMetricsProvider() {
    // Returns whatever the provider assigned to this field yields.
    return bindAsDownloadsMetricsProvider$com_privoza_delta_appProvider.get();
  }

  @Override
  public LazyTelemetryLogKicker getLazyTelemetryLogKicker() {
    // Same lazy wrapping as getImageLoadInstrumentation. A new kicker is made per call, and
    // telemetry is resolved at most once per kicker.
    return new LazyTelemetryLogKicker(DoubleCheck.lazy(getTelemetryProvider));
  }

  @Override
  public LazyWorkManagerFactoryProvider getLazyWorkManagerFactoryProvider() {
    return provideWorkerCreatorsProvider.get();
  }

  @Override
  public PersonalisedCollectionScreenDataCollector getPersonalisedCollectionScreenDataCollector() {
    return bindsHomeScreenDataCollectorProvider.get();
  }

  @Override
  public FeatureFlagReader getFeatureFlagReader() {
    return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
  }

  @Override
  public FeatureFlagWriter getFeatureFlagWriter() {
    return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter());
  }

  @Override
  public FoxKitIapApiCoroutineInterface getFoxKitIapApiCoroutineInterface() {
    return Preconditions.checkNotNullFromComponent(iapSdkProviderComponent.getFoxKitIapApiCoroutineInterface());
  }

  @Override
  public OnboardingRepository getOnboardingRepository() {
    // Each call goes through defaultOnboardingRepository() again.
    return defaultOnboardingRepository();
  }

  @Override
  public StoreConfigurationAdapter getStoreConfigurationAdapter() {
    return storeConfigurationAdapterProvider.get();
  }

  @Override
  public StreamMediaAdapter getStreamMediaAdapter() {
    return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getStreamMediaAdapter());
  }

  /**
   * Fills IapActivity's members in the order listed. Each upstream lookup passes through
   * checkNotNullFromComponent, so a null from a later source throws after the earlier fields are
   * already set, and the activity is left partly injected. The same instance is returned, which is
   * why callers may ignore the result.
   */
  @CanIgnoreReturnValue
  private IapActivity injectIapActivity(IapActivity instance) {
    IapActivity_MembersInjector.injectDcgConfigManager(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()));
    IapActivity_MembersInjector.injectD2cScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    IapActivity_MembersInjector.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository()));
    IapActivity_MembersInjector.injectUserStateInteractor(instance, userStateInteractor());
    IapActivity_MembersInjector.injectProfileAccountInteractor(instance, Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()));
    IapActivity_MembersInjector.injectOnScreenErrorHelper(instance, Preconditions.checkNotNullFromComponent(networkComponent.getOnScreenErrorHelper()));
    IapActivity_MembersInjector.injectEventHandler(instance, iapEventHandler());
    IapActivity_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    IapActivity_MembersInjector.injectOnBoardingInstrumentation(instance, onBoardingInstrumentation());
    return instance;
  }

  /**
   * Fills LoginFragment's four members in order. As with injectIapActivity, a null from
   * configComponent, d2cComponent or analyticsComponent throws part-way and leaves the fields
   * assigned before it in place. The argument itself is returned.
   */
  @CanIgnoreReturnValue
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    LoginFragment_MembersInjector.injectD2CScreenRepository(instance, Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository()));
    LoginFragment_MembersInjector.injectLoginScreenEventHandler(instance, loginScreenEventHandler());
    LoginFragment_MembersInjector.injectErrorMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getErrorMetricsEvent()));
    return instance;
  }
}
