/*
 * Fills the nineteen injected fields of DetailScreenFragment. These cover authentication and
 * access tokens, configuration, network and profile access, content and data services,
 * playability, favorites, video sessions and bookmarks, preview passes, navigation metrics and
 * instrumentation, event handling, stream media and feature flags. The injector holds one Provider
 * per field from construction. injectMembers pulls a value from each provider, one at a time in a
 * fixed order, and passes it to a static setter that writes the field by name. Unlike the
 * detail-item injectors, every field set here is declared on DetailScreenFragment itself.
 */
package com.privoza.delta.detailscreenredesign;

import com.privoza.delta.analytics.DetailsScreenInstrumentation;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import io.reactivex.Single;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Silences the unchecked and raw-type warnings that the generic Provider and Single types can
 * raise in this class.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailScreenFragment_MembersInjector implements MembersInjector<DetailScreenFragment> {
  // There is one provider per field, in the same order as the constructor parameters, the create
  // arguments and the calls in injectMembers. A new field needs an entry in all four places.
  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Both the network and profile providers supply a Single, so the fragment receives deferred
  // sources and resolves these managers by subscribing.
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider;

  private final Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<DetailsScreenInstrumentation> detailsScreenInstrumentationProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  // The stored providers are final and never replaced, so every injectMembers call on this
  // injector draws from the same set.
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // The constructor only stores the providers and requests nothing, so building this injector
  // cannot fail on a dependency.
  public DetailScreenFragment_MembersInjector(Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<AuthManager> authManagerProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<NetworkManager>> networkManagerProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<ContentService> contentServiceProvider, Provider<DataManager> dataManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider, Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider, Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<DetailsScreenInstrumentation> detailsScreenInstrumentationProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<StreamMediaAdapter> streamMediaAdapterProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    // No provider is checked here, so a null provider shows up only as an exception when
    // injectMembers calls get on it.
    this.contentServiceProvider = contentServiceProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.detailScreenEventHandlerProvider = detailScreenEventHandlerProvider;
    this.imageLoadInstrumentationProvider = imageLoadInstrumentationProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.detailsScreenInstrumentationProvider = detailsScreenInstrumentationProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  // This static factory forwards the nineteen providers unchanged and in the same positions. Every
  // parameter has a distinct type, so swapping two of them fails to compile instead of injecting
  // the wrong objects.
  public static MembersInjector<DetailScreenFragment> create(Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<AuthManager> authManagerProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<NetworkManager>> networkManagerProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<ContentService> contentServiceProvider, Provider<DataManager> dataManagerProvider, Provider<PlayabilityStateSelector> playabilityStateSelectorProvider, Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider, Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider, Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider, Provider<ErrorMetricsEvent> errorMetricsEventProvider, Provider<DetailsScreenInstrumentation> detailsScreenInstrumentationProvider, Provider<VideoBookmarkManager> videoBookmarkManagerProvider, Provider<StreamMediaAdapter> streamMediaAdapterProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DetailScreenFragment_MembersInjector(accessTokenInteractorProvider, authManagerProvider, dcgConfigRepositoryProvider, networkManagerProvider, profileManagerProvider, contentServiceProvider, dataManagerProvider, playabilityStateSelectorProvider, favoritesRepositoryProvider, videoSessionInteractorProvider, previewPassFacadeProvider, navigationMetricsFacadeProvider, detailScreenEventHandlerProvider, imageLoadInstrumentationProvider, errorMetricsEventProvider, detailsScreenInstrumentationProvider, videoBookmarkManagerProvider, streamMediaAdapterProvider, featureFlagReaderProvider);
  }

  // Each get happens once per call, in this order. If one throws, the fields before it hold their
  // new values and the rest keep their old ones, because each setter runs right after its own get.
  @Override
  public void injectMembers(DetailScreenFragment instance) {
    injectAccessTokenInteractor(instance, accessTokenInteractorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    // networkManager and profileManager are assigned as Singles, and no subscription happens here.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectContentService(instance, contentServiceProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    // The detail item pages also receive a playabilityStateSelector, through their own injectors,
    // so the screen and its pages each obtain one through separate get calls.
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
    injectFavoritesRepository(instance, favoritesRepositoryProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectPreviewPassFacade(instance, previewPassFacadeProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectDetailScreenEventHandler(instance, detailScreenEventHandlerProvider.get());
    injectImageLoadInstrumentation(instance, imageLoadInstrumentationProvider.get());
    // The error metrics event is fetched on each injection like every other value; whether it is
    // shared depends on its binding.
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectDetailsScreenInstrumentation(instance, detailsScreenInstrumentationProvider.get());
    // The detail item pages' injectors also inject a videoBookmarkManager, and each fragment gets
    // its value from its own provider call.
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectStreamMediaAdapter(instance, streamMediaAdapterProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
  }

  // Each static setter writes one field and nothing else, so a caller can set a single dependency
  // without touching the others.
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.accessTokenInteractor")
  public static void injectAccessTokenInteractor(DetailScreenFragment instance, AccessTokenInteractor accessTokenInteractor) {
    // The field is assigned directly with no null check, so it must stay accessible from this
    // package, which DetailScreenFragment shares with this class.
    instance.accessTokenInteractor = accessTokenInteractor;
  }

  // The InjectedFieldSignature string must give the field's declaring class and exact name;
  // renaming the field breaks that match.
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.authManager")
  public static void injectAuthManager(DetailScreenFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(DetailScreenFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  // The field's type is Single<NetworkManager>, matching the provider, not NetworkManager itself.
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.networkManager")
  public static void injectNetworkManager(DetailScreenFragment instance, Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  // The same holds for profileManager: the fragment holds a Single<ProfileManager>.
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.profileManager")
  public static void injectProfileManager(DetailScreenFragment instance, Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.contentService")
  public static void injectContentService(DetailScreenFragment instance, ContentService contentService) {
    instance.contentService = contentService;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.dataManager")
  public static void injectDataManager(DetailScreenFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailScreenFragment instance, PlayabilityStateSelector playabilityStateSelector) {
    instance.playabilityStateSelector = playabilityStateSelector;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.favoritesRepository")
  public static void injectFavoritesRepository(DetailScreenFragment instance, FavoritesRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(DetailScreenFragment instance, VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.previewPassFacade")
  public static void injectPreviewPassFacade(DetailScreenFragment instance, PreviewPassFacade previewPassFacade) {
    instance.previewPassFacade = previewPassFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(DetailScreenFragment instance, NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.detailScreenEventHandler")
  public static void injectDetailScreenEventHandler(DetailScreenFragment instance, DetailScreenEventHandler detailScreenEventHandler) {
    instance.detailScreenEventHandler = detailScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.imageLoadInstrumentation")
  public static void injectImageLoadInstrumentation(DetailScreenFragment instance, ImageLoadInstrumentation imageLoadInstrumentation) {
    instance.imageLoadInstrumentation = imageLoadInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(DetailScreenFragment instance, ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.detailsScreenInstrumentation")
  public static void injectDetailsScreenInstrumentation(DetailScreenFragment instance, DetailsScreenInstrumentation detailsScreenInstrumentation) {
    // This writes detailsScreenInstrumentation, a separate field from the imageLoadInstrumentation
    // set above. The two are different types and are not interchangeable.
    instance.detailsScreenInstrumentation = detailsScreenInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailScreenFragment instance, VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.streamMediaAdapter")
  public static void injectStreamMediaAdapter(DetailScreenFragment instance, StreamMediaAdapter streamMediaAdapter) {
    instance.streamMediaAdapter = streamMediaAdapter;
  }

  // This setter runs last in injectMembers, so if any earlier provider throws, the feature flag
  // reader is not assigned on that call.
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.featureFlagReader")
  public static void injectFeatureFlagReader(DetailScreenFragment instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }
}
