/*
 * Fills the eighteen injected fields of a DetailHeaderFragment for Dagger. The constructor and
 * create take one Provider per field, in the order the fields are declared on the fragment.
 * injectMembers pulls one value from each provider and passes it to the matching static inject
 * method, which writes it straight onto the fragment. Once injectMembers has run, every lateinit
 * field holds a value, so reading one no longer throws. The static methods accept any
 * DetailHeaderFragment, which covers each concrete subclass instance.
 */
package com.privoza.delta.detailscreenredesign.header;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailHeaderFragment_MembersInjector implements MembersInjector<DetailHeaderFragment> {
  /**
   * Each provider is kept rather than a value, so every injectMembers call asks it again. Whether
   * fragments share an instance depends on how each provider was bound.
   */
  private final Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * This yields the Single wrapping the ProfileManager, and the fragment stores that Single
   * unsubscribed.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  /**
   * This also yields a Single, so the fragment gets the wrapper rather than a NetworkManager.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  /**
   * The eighteen providers are taken in field declaration order. Two arguments of the same type in
   * swapped places would still compile but fill the wrong fields.
   */
  public DetailHeaderFragment_MembersInjector(Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<Single<NetworkManager>> networkManagerProvider, Provider<DataManager> dataManagerProvider, Provider<AuthManager> authManagerProvider, Provider<PlayerRepository> playerRepositoryProvider, Provider<CcpaRepository> ccpaRepositoryProvider, Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider, Provider<ContentService> contentServiceProvider, Provider<StreamMediaAdapter> streamMediaAdapterProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.detailScreenEventHandlerProvider = detailScreenEventHandlerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  /**
   * Same as the constructor, with the same argument order.
   */
  public static MembersInjector<DetailHeaderFragment> create(Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<Single<NetworkManager>> networkManagerProvider, Provider<DataManager> dataManagerProvider, Provider<AuthManager> authManagerProvider, Provider<PlayerRepository> playerRepositoryProvider, Provider<CcpaRepository> ccpaRepositoryProvider, Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider, Provider<ContentService> contentServiceProvider, Provider<StreamMediaAdapter> streamMediaAdapterProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new DetailHeaderFragment_MembersInjector(detailScreenEventHandlerProvider, dcgConfigRepositoryProvider, profileManagerProvider, networkManagerProvider, dataManagerProvider, authManagerProvider, playerRepositoryProvider, ccpaRepositoryProvider, accessTokenInteractorProvider, previewPassFacadeProvider, navigationMetricsFacadeProvider, contentServiceProvider, streamMediaAdapterProvider, featureFlagReaderProvider, videoBookmarkManagerProvider, videoSessionInteractorProvider, frontDoorPluginProvider, playabilityStateSelectorProvider);
  }

  /**
   * Values are fetched one at a time in declaration order. A provider that throws leaves the
   * fields after it unset.
   */
  @Override
  public void injectMembers(DetailHeaderFragment instance) {
    // Fields are written in declaration order, and no value is checked for null before its
    // assignment.
    injectDetailScreenEventHandler(instance, detailScreenEventHandlerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
    injectAccessTokenInteractor(instance, accessTokenInteractorProvider.get());
    injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectContentService(instance, contentServiceProvider.get());
    injectStreamMediaAdapter(instance, streamMediaAdapterProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  /**
   * The signature names the single field this method writes. The assignment skips any setter and
   * writes the field Kotlin exposes for a lateinit var.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.detailScreenEventHandler")
  public static void injectDetailScreenEventHandler(DetailHeaderFragment instance, DetailScreenEventHandler detailScreenEventHandler) {
    instance.detailScreenEventHandler = detailScreenEventHandler;
  }

  /**
   * This writes the config repository field as given, with no check.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(DetailHeaderFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  /**
   * The Single is stored as is, and nothing subscribes to it here.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.profileManager")
  public static void injectProfileManager(DetailHeaderFragment instance, Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  /**
   * This is the same kind of write: a Single goes straight to the field.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.networkManager")
  public static void injectNetworkManager(DetailHeaderFragment instance, Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * The data manager is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.dataManager")
  public static void injectDataManager(DetailHeaderFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * The auth manager is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.authManager")
  public static void injectAuthManager(DetailHeaderFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  /**
   * The player repository is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.playerRepository")
  public static void injectPlayerRepository(DetailHeaderFragment instance, PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  /**
   * The repository is stored as is, under its own signature.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.ccpaRepository")
  public static void injectCcpaRepository(DetailHeaderFragment instance, CcpaRepository ccpaRepository) {
    instance.ccpaRepository = ccpaRepository;
  }

  /**
   * The access token interactor is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.accessTokenInteractor")
  public static void injectAccessTokenInteractor(DetailHeaderFragment instance, AccessTokenInteractor accessTokenInteractor) {
    instance.accessTokenInteractor = accessTokenInteractor;
  }

  /**
   * The facade is assigned with no check.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.previewPassFacade")
  public static void injectPreviewPassFacade(DetailHeaderFragment instance, PreviewPassFacade previewPassFacade) {
    instance.previewPassFacade = previewPassFacade;
  }

  /**
   * The navigation metrics facade is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(DetailHeaderFragment instance, NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  /**
   * The content service is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.contentService")
  public static void injectContentService(DetailHeaderFragment instance, ContentService contentService) {
    instance.contentService = contentService;
  }

  /**
   * The stream media adapter is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.streamMediaAdapter")
  public static void injectStreamMediaAdapter(DetailHeaderFragment instance, StreamMediaAdapter streamMediaAdapter) {
    instance.streamMediaAdapter = streamMediaAdapter;
  }

  /**
   * The feature flag reader is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.featureFlagReader")
  public static void injectFeatureFlagReader(DetailHeaderFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  /**
   * The bookmark manager is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailHeaderFragment instance, VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  /**
   * The video session interactor is assigned directly.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(DetailHeaderFragment instance, VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  /**
   * The fragment passes this plugin on to the showcase view in bindShowcase, so it must be set
   * before the first showcase model arrives.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.frontDoorPlugin")
  public static void injectFrontDoorPlugin(DetailHeaderFragment instance, FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  /**
   * This is the last field injectMembers writes. After this call, no lateinit field of the
   * fragment remains unset.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailHeaderFragment instance, PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
