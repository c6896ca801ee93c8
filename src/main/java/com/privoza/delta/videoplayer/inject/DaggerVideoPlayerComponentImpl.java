/*
 * Builds the video player's object graph from eight required dependency components plus a playback
 * module that is created when none is given. The builder checks these inputs, and the constructor
 * passes them to initialize, which creates a chain of providers in dependency order. Small nested
 * adapters read single values out of those components on each call. DoubleCheck wraps the media
 * framework configuration, error provider, session repository, cast event source, media loader and
 * player cache, so each exists once per component. Public accessors either return those shared
 * instances or build a new object on each call, and inject fills the live player fragment's event
 * handler.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor;
import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser;
import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser_Factory;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper;
import com.privoza.delta.videoplayer.error.PlayerNetworkErrorMapper_Factory;
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment;
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment_MembersInjector;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.OnlineStreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.mpf.cast.CastEventSource;
import com.privoza.delta.videoplayer.mpf.cast.RelayingCastEventSource;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy_Factory;
import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.videoplayer.videosession.VideoSessionRepository;
import com.privoza.delta.videoplayer.videosession.VideoSessionRepository_Factory;
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration;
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

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Satisfies VideoPlayerComponentImpl. The constructor is private, so the only way to get an
 * instance is builder().build(). Shared instances belong to one component instance, and two
 * components built separately never share them.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerVideoPlayerComponentImpl implements VideoPlayerComponentImpl {
  private final DaggerVideoPlayerComponentImpl videoPlayerComponentImpl = this;

  // Each provider field is set once inside initialize and never reassigned. A provider that is not
  // wrapped in DoubleCheck or SingleCheck builds or fetches a value again on every get.
  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  private Provider<Application> getApplicationProvider;

  private Provider<AdvertisingIdRepository> provideAdIdRepositoryProvider;

  private Provider<String> getDeviceIdProvider;

  private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

  private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

  private Provider<AuthManager> getAuthManagerProvider;

  private Provider<BuildFlavor> getBuildFlavorProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<SegmentWrapper> getSegmentWrapperProvider;

  private Provider<AdobePrivacyInteractor> getAdobePrivacyInteractorProvider;

  private Provider<FrontDoorPlugin> getFrontDoorPluginProvider;

  private Provider<String> getDeviceIdUUIDProvider;

  // This is the shared media framework configuration, and most of the player setup hangs off it.
  // Client configuration, receiver configuration, the Conviva listener, the metadata loader
  // configuration and the update policy are all derived from this one instance.
  private Provider<MpfConfiguration> provideMpfConfigurationProvider;

  private Provider<PlayerErrorProvider> providePlayerErrorProvider;

  private Provider<VideoSessionRepository> videoSessionRepositoryProvider;

  private Provider<CcpaRepository> getCcpaRepositoryProvider;

  // SingleCheck caches the first result, but unlike DoubleCheck it takes no lock. Two threads that
  // call it for the first time at once may each build a policy.
  private Provider<MpfClientConfigurationUpdatePolicy> mpfClientConfigurationUpdatePolicyProvider;

  private Provider<ClientConfiguration> provideClientConfigurationProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<PlayerNetworkErrorParser> playerNetworkErrorParserProvider;

  private Provider<PlayerNetworkErrorMapper> playerNetworkErrorMapperProvider;

  private Provider<ParcelableMediaMetadataLoader> provideMediaLoaderProvider;

  private Provider<UserAgentProvider> getUserAgentProvider;

  // This provider is unscoped, so each get returns a new MediaMetadataLoaderConfiguration.Builder,
  // and callers never share a builder's state.
  private Provider<MediaMetadataLoaderConfiguration.Builder> provideMediaMetadataLoaderConfigurationProvider;

  // The field is typed as RelayingCastEventSource so the one cached instance can back both the
  // CastEventSource accessor and the RelayingCastEventSource accessor.
  private Provider<RelayingCastEventSource> provideCastEventSourceProvider;

  private Provider<Cache> provideExoPlayerCacheProvider;

  // Only these four components are kept as fields, because some accessors read values from them
  // directly after construction. The other components are reachable only through the adapter
  // providers that initialize creates.
  private final NetworkComponent networkComponent;

  private final CommonComponent commonComponent;

  private final AnalyticsComponent analyticsComponent;

  private final CMSComponent cMSComponent;

  private DaggerVideoPlayerComponentImpl(PlaybackModule playbackModuleParam,
      CommonComponent commonComponentParam, ConfigComponent configComponentParam,
      NetworkComponent networkComponentParam, DataManagerComponent dataManagerComponentParam,
      ProfileComponent profileComponentParam, AuthenticationComponent authenticationComponentParam,
      AnalyticsComponent analyticsComponentParam, CMSComponent cMSComponentParam) {
    this.networkComponent = networkComponentParam;
    this.commonComponent = commonComponentParam;
    this.analyticsComponent = analyticsComponentParam;
    this.cMSComponent = cMSComponentParam;
    // Every provider field is null until this call returns, so no accessor can be used before
    // construction finishes.
    initialize(playbackModuleParam, commonComponentParam, configComponentParam, networkComponentParam, dataManagerComponentParam, profileComponentParam, authenticationComponentParam, analyticsComponentParam, cMSComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private OnlineStreamMediaAdapter onlineStreamMediaAdapter() {
    // A new adapter is made on each call. It gets the shared media loader instance, but for
    // configuration it gets the unscoped provider itself rather than a built value. Each get on
    // that provider yields a fresh metadata loader configuration builder.
    return new OnlineStreamMediaAdapter(provideMediaLoaderProvider.get(), provideMediaMetadataLoaderConfigurationProvider);
  }

  private ReceiverConfiguration receiverConfiguration() {
    // The receiver configuration is rebuilt on every call from the single shared media framework
    // configuration. Both cast loader accessors use it.
    return MpfModule_Companion_ProvideReceiverConfigurationFactory.provideReceiverConfiguration(provideMpfConfigurationProvider.get());
  }

  private LivePlayerScreenEventHandler livePlayerScreenEventHandler() {
    // A new event handler is made for each injection, wrapping the live EPG metrics facade from
    // the analytics component. If that component returns null, checkNotNullFromComponent throws a
    // NullPointerException instead of passing the null on.
    return new LivePlayerScreenEventHandler(Preconditions.checkNotNullFromComponent(analyticsComponent.getLiveEpgMetricsFacade()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PlaybackModule playbackModuleParam, final CommonComponent commonComponentParam, final ConfigComponent configComponentParam, final NetworkComponent networkComponentParam, final DataManagerComponent dataManagerComponentParam, final ProfileComponent profileComponentParam, final AuthenticationComponent authenticationComponentParam, final AnalyticsComponent analyticsComponentParam, final CMSComponent cMSComponentParam) {
    // A factory captures the provider objects passed to create at the moment it is made. So each
    // field must be assigned before any later statement passes it along, or that factory would
    // hold null. For example, the JSON parser provider is set just before the error parser factory
    // that takes it. Likewise, the error provider is set before the media framework configuration
    // that depends on it.
    this.getSchedulerProvider = new SchedulerProviderSource(commonComponentParam);
    this.getDcgConfigRepositoryProvider = new DcgConfigRepositoryProvider(configComponentParam);
    this.getApplicationProvider = new ApplicationProvider(commonComponentParam);
    // The ad id repository is not wrapped, so a new one is made for each get. In practice it is
    // fetched when the update policy is first built.
    this.provideAdIdRepositoryProvider = MpfModule_Companion_ProvideAdIdRepositoryFactory.create(getApplicationProvider);
    this.getDeviceIdProvider = new DeviceIdProvider(commonComponentParam);
    this.getAccessTokenInteractorProvider = new AccessTokenInteractorProvider(commonComponentParam);
    this.getProfileAccountInteractorProvider = new ProfileAccountInteractorProvider(profileComponentParam);
    this.getAuthManagerProvider = new AuthManagerProvider(authenticationComponentParam);
    this.getBuildFlavorProvider = new BuildFlavorProvider(cMSComponentParam);
    this.getFeatureFlagReaderProvider = new FeatureFlagReaderProvider(cMSComponentParam);
    this.getSegmentWrapperProvider = new SegmentWrapperProvider(analyticsComponentParam);
    this.getAdobePrivacyInteractorProvider = new AdobePrivacyInteractorProvider(analyticsComponentParam);
    this.getFrontDoorPluginProvider = new FrontDoorPluginProvider(commonComponentParam);
    this.getDeviceIdUUIDProvider = new DeviceIdUuidProvider(commonComponentParam);
    this.getJsonParserProvider = new JsonParserProvider(commonComponentParam);
    this.playerNetworkErrorParserProvider = PlayerNetworkErrorParser_Factory.create(getJsonParserProvider);
    this.playerNetworkErrorMapperProvider = PlayerNetworkErrorMapper_Factory.create(getFeatureFlagReaderProvider);
    // DoubleCheck builds the error provider on the first get, under a lock, and returns that
    // cached instance afterwards. The parser and mapper providers it takes are unscoped, so each
    // is resolved only while this single instance is being built.
    this.providePlayerErrorProvider = DoubleCheck.provider(PlaybackModule_ProvidePlayerErrorProviderFactory.create(playbackModuleParam, playerNetworkErrorParserProvider, playerNetworkErrorMapperProvider));
    // The configuration takes eight providers, including the shared error provider and the UUID
    // form of the device id. Because it is double-checked, it reads all eight only once, on its
    // first get.
    this.provideMpfConfigurationProvider = DoubleCheck.provider(MpfModule_Companion_ProvideMpfConfigurationFactory.create(getApplicationProvider, getBuildFlavorProvider, providePlayerErrorProvider, getSegmentWrapperProvider, getAdobePrivacyInteractorProvider, getFeatureFlagReaderProvider, getFrontDoorPluginProvider, getDeviceIdUUIDProvider));
    this.videoSessionRepositoryProvider = DoubleCheck.provider(VideoSessionRepository_Factory.create());
    this.getCcpaRepositoryProvider = new CcpaRepositoryProvider(analyticsComponentParam);
    // This provider pulls in the shared media framework configuration along with scheduler, config
    // repository, ad id, token, profile, auth, feature flag and CCPA sources.
    this.mpfClientConfigurationUpdatePolicyProvider = SingleCheck.provider(MpfClientConfigurationUpdatePolicy_Factory.create(getApplicationProvider, getSchedulerProvider, getDcgConfigRepositoryProvider, provideAdIdRepositoryProvider, getAccessTokenInteractorProvider, provideMpfConfigurationProvider, getProfileAccountInteractorProvider, getAuthManagerProvider, getFeatureFlagReaderProvider, getCcpaRepositoryProvider));
    // The client configuration is unscoped. It is derived afresh from the cached media framework
    // configuration on every get.
    this.provideClientConfigurationProvider = MpfModule_Companion_ProvideClientConfigurationFactory.create(provideMpfConfigurationProvider);
    // The media loader is shared. It is built from whatever client configuration the first get
    // produces and then reused by the stream adapter and the cast resume loader.
    this.provideMediaLoaderProvider = DoubleCheck.provider(MpfModule_Companion_ProvideMediaLoaderFactory.create(getApplicationProvider, provideClientConfigurationProvider));
    this.getUserAgentProvider = new UserAgentProviderSource(networkComponentParam);
    // Unlike the media framework configuration, this builder takes the plain device id provider,
    // not the UUID one.
    this.provideMediaMetadataLoaderConfigurationProvider = MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory.create(getApplicationProvider, provideMpfConfigurationProvider, getUserAgentProvider, getFeatureFlagReaderProvider, getCcpaRepositoryProvider, getDeviceIdProvider);
    this.provideCastEventSourceProvider = DoubleCheck.provider(MpfModule_Companion_ProvideCastEventSourceFactory.create());
    // The ExoPlayer cache is built once per component from the playback module and Application.
    // Every caller gets the same Cache.
    this.provideExoPlayerCacheProvider = DoubleCheck.provider(PlaybackModule_ProvideExoPlayerCacheFactory.create(playbackModuleParam, getApplicationProvider));
  }

  @Override
  public VideoSessionInteractor getVideoSessionInteractor() {
    // The session repository is returned through its interactor type, and it is the same cached
    // instance on every call.
    return videoSessionRepositoryProvider.get();
  }

  @Override
  public MpfConfiguration getMpfConfiguration() {
    return provideMpfConfigurationProvider.get();
  }

  @Override
  public ClientConfiguration getClientConfiguration() {
    // The factory's static method is called directly, so a new ClientConfiguration is built on
    // each call from the shared media framework configuration. The result matches what the
    // unscoped field provider would give.
    return MpfModule_Companion_ProvideClientConfigurationFactory.provideClientConfiguration(provideMpfConfigurationProvider.get());
  }

  @Override
  public MediaMetadataLoaderConfiguration.Builder getMediaLoaderConfigurationBuilder() {
    // Each input is read straight from the components rather than through the field providers. A
    // null from any of them raises a NullPointerException, and each call returns a new builder.
    return MpfModule_Companion_ProvideMediaMetadataLoaderConfigurationFactory.provideMediaMetadataLoaderConfiguration(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), provideMpfConfigurationProvider.get(), Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentProvider()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository()), Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId()));
  }

  @Override
  public CastEventSource getCastEventSource() {
    // This returns the same cached instance as getRelayingCastEventSource. Anything registered
    // through either accessor therefore acts on one source.
    return provideCastEventSourceProvider.get();
  }

  @Override
  public RelayingCastEventSource getRelayingCastEventSource() {
    return provideCastEventSourceProvider.get();
  }

  @Override
  public ICastGateway getCastGateway() {
    // A cast gateway is made on each call from the Application. It is not cached here.
    return ChromecastModule_Companion_ProvideCastGatewayFactory.provideCastGateway(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()));
  }

  @Override
  public MuxEventListener getMux() {
    // The Mux listener is obtained on each call with no input from this graph.
    return MpfModule_Companion_ProvideMuxListenerFactory.provideMuxListener();
  }

  @Override
  public ConvivaEventListener getConviva() {
    // The Conviva listener is obtained on each call from the shared media framework configuration.
    return MpfModule_Companion_ProvideConvivaListenerFactory.provideConvivaListener(provideMpfConfigurationProvider.get());
  }

  @Override
  public LoggingEventListener getLoggingEventListener() {
    return MpfModule_Companion_ProvideLoggingEventListenerFactory.provideLoggingEventListener();
  }

  @Override
  public VASTAdListener getVastAd() {
    // The VAST ad listener is obtained on each call from the Application and is not cached.
    return MpfModule_Companion_ProvideVastAdListenerFactory.provideVastAdListener(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()));
  }

  @Override
  public MpfClientConfigurationUpdatePolicy getMpfClientConfigurationUpdatePolicy() {
    // The first call builds the policy, which is reused from then on, subject to the SingleCheck
    // race noted on its field.
    return mpfClientConfigurationUpdatePolicyProvider.get();
  }

  @Override
  public ParcelableMediaPlaybackLoader getPlaybackLoader() {
    // This calls getClientConfiguration, so each loader gets a newly derived client configuration.
    // The configuration it is derived from is still the one shared instance.
    return MpfModule_Companion_ProvidePlaybackLoaderFactory.providePlaybackLoader(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), getClientConfiguration());
  }

  @Override
  public ParcelableMediaMetadataLoader getMediaLoader() {
    // This returns the one shared metadata loader that initialize set up under DoubleCheck.
    return provideMediaLoaderProvider.get();
  }

  @Override
  public StreamMediaAdapter getStreamMediaAdapter() {
    // A new stream adapter is made per call, while the metadata loader inside it is shared.
    return onlineStreamMediaAdapter();
  }

  @Override
  public ParcelableLiveAssetMetadataLoader getAssetLoader() {
    // A new live asset loader is made per call, from the Application and a fresh client
    // configuration.
    return MpfModule_Companion_ProvideAssetLoaderFactory.provideAssetLoader(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), getClientConfiguration());
  }

  @Override
  public ParcelableBookMarkLoader getBookmarkLoader() {
    // The bookmark loader also needs the feature flag reader. That reader is read directly from
    // the CMS component, and a null from it throws.
    return MpfModule_Companion_ProvideBookmarkLoaderFactory.provideBookmarkLoader(getClientConfiguration(), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
  }

  @Override
  public ParcelableFilmStripLoader getFilmStripLoader() {
    // A new film strip loader is made per call, from a fresh client configuration alone.
    return MpfModule_Companion_ProvideFilmStripLoaderFactory.provideFilmStripLoader(getClientConfiguration());
  }

  @Override
  public ParcelableCastPlaybackLoader getCastPlaybackLoader() {
    // A new cast playback loader is made per call, around a freshly derived receiver
    // configuration.
    return MpfModule_Companion_ProvideCastPlaybackLoaderFactory.provideCastPlaybackLoader(receiverConfiguration());
  }

  @Override
  public ParcelableCastResumeLoader getCastResumeLoader() {
    // The resume loader pairs a fresh receiver configuration with the shared metadata loader.
    // Resuming on a cast device therefore uses the same loader as local playback.
    return MpfModule_Companion_ProvideCastResumeLoaderFactory.provideCastResumeLoader(receiverConfiguration(), provideMediaLoaderProvider.get());
  }

  @Override
  public ParcelableLiveAdMetadataLoader getAdMetadataLoader() {
    // The ad metadata loader takes the same inputs as the bookmark loader: a fresh client
    // configuration and the feature flag reader.
    return MpfModule_Companion_ProvideAdMetadataLoaderFactory.provideAdMetadataLoader(getClientConfiguration(), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
  }

  @Override
  public ParcelableConcurrencyMonitor getConcurrencyMonitor() {
    // A new concurrency monitor is made per call from the Application and a fresh client
    // configuration.
    return MpfModule_Companion_ProvideConcurrencyMonitorFactory.provideConcurrencyMonitor(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), getClientConfiguration());
  }

  @Override
  public PlayerErrorProvider getPlayerErrorProvider() {
    // This returns the one shared error provider that the media framework configuration was also
    // built with.
    return providePlayerErrorProvider.get();
  }

  @Override
  public Cache getExoPlayerCache() {
    return provideExoPlayerCacheProvider.get();
  }

  @Override
  public void inject(LivePlayerContentFragment target) {
    // The only member this sets on the fragment is its event handler. Each call gives the target a
    // new handler.
    injectLivePlayerContentFragment(target);
  }

  private LivePlayerContentFragment injectLivePlayerContentFragment(
      LivePlayerContentFragment instance) {
    // The returned instance is the same object that was passed in. The inject method ignores it.
    LivePlayerContentFragment_MembersInjector.injectEventHandler(instance, livePlayerScreenEventHandler());
    return instance;
  }

  // The builder collects the inputs one setter at a time. The class is reachable only through
  // builder().
  public static final class Builder {
    private PlaybackModule playbackModule;

    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private DataManagerComponent dataManagerComponent;

    private ProfileComponent profileComponent;

    private AuthenticationComponent authenticationComponent;

    private AnalyticsComponent analyticsComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder playbackModule(PlaybackModule playbackModule) {
      // Passing null to any setter throws a NullPointerException at once, not later in build.
      // Calling a setter twice keeps the latest value.
      this.playbackModule = Preconditions.checkNotNull(playbackModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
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

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    public VideoPlayerComponentImpl build() {
      // The playback module is the only optional input. When none was set, a default
      // PlaybackModule is made here.
      if (playbackModule == null) {
        this.playbackModule = new PlaybackModule();
      }
      // Each required component is checked in this order, and the first one missing throws an
      // IllegalStateException naming its class. For example, if only the common and config
      // components were set, build fails on NetworkComponent. It never gets as far as the later
      // checks.
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      // Every build call makes a separate component with its own cached instances, even when the
      // inputs are reused.
      return new DaggerVideoPlayerComponentImpl(playbackModule, commonComponent, configComponent, networkComponent, dataManagerComponent, profileComponent, authenticationComponent, analyticsComponent, cMSComponent);
    }
  }

  // This adapter, like each nested provider below it, caches nothing. Every get asks the wrapped
  // component again and throws a NullPointerException if the component returns null.
  private static final class SchedulerProviderSource implements Provider<SchedulerProvider> {
    private final CommonComponent commonComponent;

    SchedulerProviderSource(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
    }
  }

  private static final class DcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
    private final ConfigComponent configComponent;

    DcgConfigRepositoryProvider(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public DcgConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
    }
  }

  private static final class ApplicationProvider implements Provider<Application> {
    private final CommonComponent commonComponent;

    ApplicationProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Application get() {
      // Many providers read the Application through this adapter, including those for the ad id
      // repository, the media framework configuration, the media loader and the player cache.
      return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
    }
  }

  // There are two adapters of type Provider<String>, and they are kept distinct. This one, for the
  // plain device id, feeds only the metadata loader configuration.
  private static final class DeviceIdProvider implements Provider<String> {
    private final CommonComponent commonComponent;

    DeviceIdProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
    }
  }

  private static final class AccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
    private final CommonComponent commonComponent;

    AccessTokenInteractorProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AccessTokenInteractor get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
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

  // The build flavor is read only by the media framework configuration factory.
  private static final class BuildFlavorProvider implements Provider<BuildFlavor> {
    private final CMSComponent cMSComponent;

    BuildFlavorProvider(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public BuildFlavor get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
    }
  }

  // The feature flag reader is shared by several factories: the error mapper, the media framework
  // configuration, the update policy and the metadata loader configuration.
  private static final class FeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
    private final CMSComponent cMSComponent;

    FeatureFlagReaderProvider(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public FeatureFlagReader get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
    }
  }

  private static final class SegmentWrapperProvider implements Provider<SegmentWrapper> {
    private final AnalyticsComponent analyticsComponent;

    SegmentWrapperProvider(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public SegmentWrapper get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getSegmentWrapper());
    }
  }

  private static final class AdobePrivacyInteractorProvider implements Provider<AdobePrivacyInteractor> {
    private final AnalyticsComponent analyticsComponent;

    AdobePrivacyInteractorProvider(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public AdobePrivacyInteractor get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getAdobePrivacyInteractor());
    }
  }

  private static final class FrontDoorPluginProvider implements Provider<FrontDoorPlugin> {
    private final CommonComponent commonComponent;

    FrontDoorPluginProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public FrontDoorPlugin get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getFrontDoorPlugin());
    }
  }

  // This is the second Provider<String>. Its UUID form of the device id goes only to the media
  // framework configuration, so swapping the two adapters would silently hand each consumer the
  // other identifier.
  private static final class DeviceIdUuidProvider implements Provider<String> {
    private final CommonComponent commonComponent;

    DeviceIdUuidProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceIdUUID());
    }
  }

  // The CCPA repository feeds both the update policy and the metadata loader configuration.
  private static final class CcpaRepositoryProvider implements Provider<CcpaRepository> {
    private final AnalyticsComponent analyticsComponent;

    CcpaRepositoryProvider(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = analyticsComponent;
    }

    @Override
    public CcpaRepository get() {
      return Preconditions.checkNotNullFromComponent(analyticsComponent.getCcpaRepository());
    }
  }

  // The JSON parser is used only to build the player network error parser.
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

  // This wraps the network component's UserAgentProvider, which is handed only to the metadata
  // loader configuration factory.
  private static final class UserAgentProviderSource implements Provider<UserAgentProvider> {
    private final NetworkComponent networkComponent;

    UserAgentProviderSource(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public UserAgentProvider get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getUserAgentProvider());
    }
  }
}
