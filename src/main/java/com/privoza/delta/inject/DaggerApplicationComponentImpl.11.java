package com.privoza.delta.inject;
import android.net.wifi.WifiManager;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.debug.DebugSettingsActivity;
import com.privoza.delta.debug.DebugSettingsActivity_MembersInjector;
import com.privoza.delta.debug.FniDebugActivity;
import com.privoza.delta.debug.FniDebugActivity_MembersInjector;
import com.privoza.delta.epg.FoxEpgManager;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.repository.overidesource.FlagOverrideSourceProvider;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.fragment.SettingsFragment;
import com.privoza.delta.fragment.SettingsFragment_MembersInjector;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.videoplayer.mpf.policy.MpfClientConfigurationUpdatePolicy;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.valroto.android.foxkit.iap.api.coroutines.FoxKitIapApiCoroutineInterface;
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration;
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Hub component that holds ten dependency components and mostly forwards each request to whichever
 * one exposes the needed type, building very little itself.
 */
@DaggerGenerated
public final class DaggerApplicationComponentImpl implements ApplicationComponentImpl {
  /**
   * All dependency components are final and set once, so every injector and provider below reads
   * from the same set for the life of this object.
   */
  private final CommonComponent commonComponent;

  private final DataManagerComponent dataManagerComponent;

  private final ConfigComponent configComponent;

  private final D2cComponent d2cComponent;

  private final ProfileComponent profileComponent;

  private final NetworkComponent networkComponent;

  private final AnalyticsComponent analyticsComponent;

  private final CMSComponent cMSComponent;

  private final VideoPlayerComponent videoPlayerComponent;

  private final IapSdkProviderComponent iapSdkProviderComponent;

  /**
   * Sets the activity's fields one by one and returns the same instance, so a caller may chain the
   * call or drop the result. A null from any component getter throws NullPointerException part way
   * through, leaving later fields unset, so a throw here means a half-injected activity.
   */
  @CanIgnoreReturnValue
  private DebugSettingsActivity injectDebugSettingsActivity(
      DebugSettingsActivity instance) {
    // The factory comes from a method on this class, not from a dependency component, so it gets
    // no null check at this point.
    DebugSettingsActivity_MembersInjector.injectFactory(instance, releaseTogglesViewModelFactory());
    // Reader and writer are fetched from cMSComponent on each injection, so each activity gets
    // whatever instance that component hands out at that moment.
    DebugSettingsActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    DebugSettingsActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
    // A new override source provider is built for every injection, so each activity instance gets
    // its own.
    DebugSettingsActivity_MembersInjector.injectFlagOverrideSourceProvider(instance, new FlagOverrideSourceProvider());
    // The toggle manager comes from commonComponent, unlike the flag reader and writer, which come
    // from cMSComponent.
    DebugSettingsActivity_MembersInjector.injectReleaseToggleManager(instance, Preconditions.checkNotNullFromComponent(commonComponent.getReleaseToggleManager()));
    return instance;
  }

  /**
   * Only the flag reader and writer are set. This activity gets no override source, toggle manager
   * or view-model factory, unlike the debug settings activity.
   */
  @CanIgnoreReturnValue
  private FniDebugActivity injectFniDebugActivity(FniDebugActivity instance) {
    // If the reader getter returns null, the throw happens before the writer is set.
    FniDebugActivity_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    FniDebugActivity_MembersInjector.injectFeatureFlagWriter(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagWriter()));
    return instance;
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    // Nothing to inject into this fragment.
  }

  /**
   * Both fields come from analyticsComponent. If the metrics event getter returns null, the throw
   * leaves the telemetry provider unset.
   */
  @CanIgnoreReturnValue
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSettingsMetricsEvent(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getSettingsMetricsEvent()));
    SettingsFragment_MembersInjector.injectTelemetryProvider(instance, Preconditions.checkNotNullFromComponent(analyticsComponent.getTelemetryProvider()));
    return instance;
  }

  /**
   * Provider that calls videoPlayerComponent on every get() instead of caching, so the lifetime of
   * the returned interactor is whatever that component gives. The same pattern holds for every
   * nested provider below.
   */
  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getVideoSessionInteractor implements Provider<VideoSessionInteractor> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getVideoSessionInteractor(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public VideoSessionInteractor get() {
      // Throws NullPointerException on a null from the component. This happens when get() is
      // called, not when the provider is built, so a null binding only surfaces on first use.
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getVideoSessionInteractor());
    }
  }

  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMpfClientConfigurationUpdatePolicy implements Provider<MpfClientConfigurationUpdatePolicy> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMpfClientConfigurationUpdatePolicy(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public MpfClientConfigurationUpdatePolicy get() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMpfClientConfigurationUpdatePolicy());
    }
  }

  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoaderConfigurationBuilder implements Provider<MediaMetadataLoaderConfiguration.Builder> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoaderConfigurationBuilder(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public MediaMetadataLoaderConfiguration.Builder get() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoaderConfigurationBuilder());
    }
  }

  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoader implements Provider<ParcelableMediaMetadataLoader> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getMediaLoader(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public ParcelableMediaMetadataLoader get() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getMediaLoader());
    }
  }

  private static final class com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getCastGateway implements Provider<ICastGateway> {
    private final VideoPlayerComponent videoPlayerComponent;

    com_privoza_delta_videoplayer_inject_VideoPlayerComponent_getCastGateway(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = videoPlayerComponent;
    }

    @Override
    public ICastGateway get() {
      return Preconditions.checkNotNullFromComponent(videoPlayerComponent.getCastGateway());
    }
  }

  /**
   * The bookmark manager type sits in the common package but is served by profileComponent, so
   * changes to where it is bound must go through that component.
   */
  private static final class com_privoza_delta_profile_inject_ProfileComponent_getVideoBookmarkManager implements Provider<VideoBookmarkManager> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getVideoBookmarkManager(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public VideoBookmarkManager get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getRemindersPersistencePolicy implements Provider<RemindersPersistencePolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getRemindersPersistencePolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public RemindersPersistencePolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getRemindersPersistencePolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getProfileUITestLoginHelper implements Provider<ProfileUITestLoginHelper> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getProfileUITestLoginHelper(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileUITestLoginHelper get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileUITestLoginHelper());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getProfileTokenUpdatePolicy implements Provider<ProfileTokenUpdatePolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getProfileTokenUpdatePolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileTokenUpdatePolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileTokenUpdatePolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountPersistencePolicy implements Provider<ProfileAccountPersistencePolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountPersistencePolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileAccountPersistencePolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountPersistencePolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountInteractor implements Provider<ProfileAccountInteractor> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getProfileAccountInteractor(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getFetchRemindersPolicy implements Provider<FetchRemindersPolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getFetchRemindersPolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public FetchRemindersPolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFetchRemindersPolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getFetchFavoritesPolicy implements Provider<FetchFavoritesPolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getFetchFavoritesPolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public FetchFavoritesPolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFetchFavoritesPolicy());
    }
  }

  private static final class com_privoza_delta_profile_inject_ProfileComponent_getFavoritesPersistencePolicy implements Provider<FavoritesPersistencePolicy> {
    private final ProfileComponent profileComponent;

    com_privoza_delta_profile_inject_ProfileComponent_getFavoritesPersistencePolicy(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public FavoritesPersistencePolicy get() {
      return Preconditions.checkNotNullFromComponent(profileComponent.getFavoritesPersistencePolicy());
    }
  }

  /**
   * Yields the Single itself, not a ProfileManager, and nothing is resolved until a caller
   * subscribes. The null check covers only the Single reference, not the manager it later emits.
   * Each get() may return a different Single.
   */
  private static final class com_privoza_delta_network_inject_NetworkComponent_getProfileManager implements Provider<Single<ProfileManager>> {
    private final NetworkComponent networkComponent;

    com_privoza_delta_network_inject_NetworkComponent_getProfileManager(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Single<ProfileManager> get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager());
    }
  }

  /**
   * Like the profile manager provider: callers get a Single<NetworkManager> and must subscribe to
   * reach the manager. An error is delivered through the Single, not thrown by get().
   */
  private static final class com_privoza_delta_network_inject_NetworkComponent_getNetworkManager implements Provider<Single<NetworkManager>> {
    private final NetworkComponent networkComponent;

    com_privoza_delta_network_inject_NetworkComponent_getNetworkManager(NetworkComponent networkComponent) {
      this.networkComponent = networkComponent;
    }

    @Override
    public Single<NetworkManager> get() {
      return Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager());
    }
  }

  /**
   * Same getter the debug injectors call directly, wrapped as a Provider for bindings that need
   * deferred or repeated access.
   */
  private static final class com_privoza_delta_inject_CMSComponent_getFeatureFlagReader implements Provider<FeatureFlagReader> {
    private final CMSComponent cMSComponent;

    com_privoza_delta_inject_CMSComponent_getFeatureFlagReader(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public FeatureFlagReader get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
    }
  }

  private static final class com_privoza_delta_inject_CMSComponent_getBuildFlavor implements Provider<BuildFlavor> {
    private final CMSComponent cMSComponent;

    com_privoza_delta_inject_CMSComponent_getBuildFlavor(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public BuildFlavor get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getBuildFlavor());
    }
  }

  private static final class com_privoza_delta_googlebilling_inject_IapSdkProviderComponent_getFoxKitIapApiCoroutineInterface implements Provider<FoxKitIapApiCoroutineInterface> {
    private final IapSdkProviderComponent iapSdkProviderComponent;

    com_privoza_delta_googlebilling_inject_IapSdkProviderComponent_getFoxKitIapApiCoroutineInterface(IapSdkProviderComponent iapSdkProviderComponent) {
      this.iapSdkProviderComponent = iapSdkProviderComponent;
    }

    @Override
    public FoxKitIapApiCoroutineInterface get() {
      return Preconditions.checkNotNullFromComponent(iapSdkProviderComponent.getFoxKitIapApiCoroutineInterface());
    }
  }

  /**
   * The EPG component is passed in at construction rather than read from a field of the outer
   * class, so its instance is fixed by whoever builds this provider.
   */
  private static final class com_privoza_delta_epg_inject_FoxEpgComponent_getEpgManager implements Provider<FoxEpgManager> {
    private final FoxEpgComponent foxEpgComponent;

    com_privoza_delta_epg_inject_FoxEpgComponent_getEpgManager(FoxEpgComponent foxEpgComponent) {
      this.foxEpgComponent = foxEpgComponent;
    }

    @Override
    public FoxEpgManager get() {
      return Preconditions.checkNotNullFromComponent(foxEpgComponent.getEpgManager());
    }
  }

  /**
   * Video data, profile repository and data manager providers below all share one
   * dataManagerComponent, so a change to that component's bindings affects all three.
   */
  private static final class com_privoza_delta_datamanager_inject_DataManagerComponent_getVideoDataRepository implements Provider<VideoDataRepository> {
    private final DataManagerComponent dataManagerComponent;

    com_privoza_delta_datamanager_inject_DataManagerComponent_getVideoDataRepository(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public VideoDataRepository get() {
      return Preconditions.checkNotNullFromComponent(dataManagerComponent.getVideoDataRepository());
    }
  }

  private static final class com_privoza_delta_datamanager_inject_DataManagerComponent_getProfileRepository implements Provider<ProfileRepository> {
    private final DataManagerComponent dataManagerComponent;

    com_privoza_delta_datamanager_inject_DataManagerComponent_getProfileRepository(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(dataManagerComponent.getProfileRepository());
    }
  }

  private static final class com_privoza_delta_datamanager_inject_DataManagerComponent_getDataManager implements Provider<DataManager> {
    private final DataManagerComponent dataManagerComponent;

    com_privoza_delta_datamanager_inject_DataManagerComponent_getDataManager(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = dataManagerComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNullFromComponent(dataManagerComponent.getDataManager());
    }
  }

  private static final class com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository implements Provider<D2CScreenRepository> {
    private final D2cComponent d2cComponent;

    com_privoza_delta_d2c_inject_D2cComponent_getD2CScreenRepository(D2cComponent d2cComponent) {
      this.d2cComponent = d2cComponent;
    }

    @Override
    public D2CScreenRepository get() {
      return Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
    }
  }

  /**
   * Repository, manager, config and flag initializer providers below all read from the same
   * configComponent.
   */
  private static final class com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigRepository implements Provider<DcgConfigRepository> {
    private final ConfigComponent configComponent;

    com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigRepository(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public DcgConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
    }
  }

  private static final class com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigManager implements Provider<DcgConfigManager> {
    private final ConfigComponent configComponent;

    com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfigManager(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public DcgConfigManager get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager());
    }
  }

  /**
   * The config arrives as a Single. A null Single throws at get(), but a failure while loading the
   * config only shows up to a subscriber, as an error signal.
   */
  private static final class com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfig implements Provider<Single<DcgConfig>> {
    private final ConfigComponent configComponent;

    com_privoza_delta_configuration_inject_ConfigComponent_getDcgConfig(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public Single<DcgConfig> get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfig());
    }
  }

  /**
   * The initializer is returned as is. Calling get() does not run it, so any setup it does waits
   * for whoever uses it.
   */
  private static final class com_privoza_delta_configuration_inject_ConfigComponent_getConfigFeatureFlagsInitializer implements Provider<ConfigFeatureFlagsInitializer> {
    private final ConfigComponent configComponent;

    com_privoza_delta_configuration_inject_ConfigComponent_getConfigFeatureFlagsInitializer(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public ConfigFeatureFlagsInitializer get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getConfigFeatureFlagsInitializer());
    }
  }

  /**
   * Forwards the Android WifiManager unchanged. Whether repeated get() calls see the same manager
   * depends on commonComponent.
   */
  private static final class com_privoza_delta_common_inject_CommonComponent_getWifiManager implements Provider<WifiManager> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getWifiManager(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public WifiManager get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getWifiManager());
    }
  }

  /**
   * The string provider is handed out per get() call without caching, like the other common
   * bindings.
   */
  private static final class com_privoza_delta_common_inject_CommonComponent_getStringProvider implements Provider<StringProvider> {
    private final CommonComponent commonComponent;

    com_privoza_delta_common_inject_CommonComponent_getStringProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
    }
  }
}
