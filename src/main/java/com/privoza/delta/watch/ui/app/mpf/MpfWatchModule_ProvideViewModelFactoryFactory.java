/*
 * Dagger factory for the watch screen's ViewModelProvider.Factory. The constructor only stores the
 * module and fourteen providers. Each get() resolves eleven of them into instances and passes the
 * other three through as providers. It forwards everything, in the module method's parameter
 * order, to MpfWatchModule.provideViewModelFactory, and the static helper then rejects a null
 * result.
 */
package com.privoza.delta.watch.ui.app.mpf;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModelProvider;
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfWatchModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  // The module whose provideViewModelFactory builds the result; holding it means every get() calls
  // the same module object.
  private final MpfWatchModule module;

  // Source of the PlaybackParametersRepositoryFactory the module receives; that class picks a
  // parameters adapter for each watch configuration.
  private final Provider<PlaybackParametersRepositoryFactory> parametersRepositoryFactoryProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<VideoInfoRenderingFactory> videoInfoRenderingFactoryProvider;

  private final Provider<MpfEndCardRenderingFactory> endCardRenderingFactoryProvider;

  private final Provider<MpfBrowseRenderingFactory> browseRenderingFactoryProvider;

  private final Provider<AccessTokenInteractor> tokenInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<DateProvider> dateProviderProvider;

  // One of three dependencies that get() never resolves; it is handed on as a Provider, together
  // with bookmarkManagerProvider and endCardMetricsFacadeProvider.
  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  private final Provider<VideoBookmarkManager> bookmarkManagerProvider;

  // Resolved on each get(), unlike the three dependencies that are passed on as providers.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // VideoSessionInteractor is also a constructor argument of MpfWatchPresenter, which calls
  // requestPlayback and cancelActiveVideoSession on it.
  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<EndCardMetricsFacade> endCardMetricsFacadeProvider;

  // The constructor only keeps references: no provider is called until get(), so building this
  // factory builds none of the dependencies.
  public MpfWatchModule_ProvideViewModelFactoryFactory(MpfWatchModule module, Provider<PlaybackParametersRepositoryFactory> parametersRepositoryFactoryProvider, Provider<ContentService> contentServiceProvider, Provider<VideoInfoRenderingFactory> videoInfoRenderingFactoryProvider, Provider<MpfEndCardRenderingFactory> endCardRenderingFactoryProvider, Provider<MpfBrowseRenderingFactory> browseRenderingFactoryProvider, Provider<AccessTokenInteractor> tokenInteractorProvider, Provider<AuthManager> authManagerProvider, Provider<DateProvider> dateProviderProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<VideoBookmarkManager> bookmarkManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<EndCardMetricsFacade> endCardMetricsFacadeProvider) {
    this.module = module;
    this.parametersRepositoryFactoryProvider = parametersRepositoryFactoryProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.videoInfoRenderingFactoryProvider = videoInfoRenderingFactoryProvider;
    this.endCardRenderingFactoryProvider = endCardRenderingFactoryProvider;
    this.browseRenderingFactoryProvider = browseRenderingFactoryProvider;
    this.tokenInteractorProvider = tokenInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.dateProviderProvider = dateProviderProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.endCardMetricsFacadeProvider = endCardMetricsFacadeProvider;
  }

  // Each call builds a new ViewModelProvider.Factory; nothing in this class caches the result.
  @Override
  public ViewModelProvider.Factory get() {
    // Eleven providers are resolved here, in argument order, on every call.
    // previewPassFacadeProvider, bookmarkManagerProvider and endCardMetricsFacadeProvider go
    // through unresolved, so the module method decides when and how often those three are built.
    return provideViewModelFactory(module, parametersRepositoryFactoryProvider.get(), contentServiceProvider.get(), videoInfoRenderingFactoryProvider.get(), endCardRenderingFactoryProvider.get(), browseRenderingFactoryProvider.get(), tokenInteractorProvider.get(), authManagerProvider.get(), dateProviderProvider.get(), previewPassFacadeProvider, bookmarkManagerProvider, sharedPreferencesProvider.get(), featureFlagReaderProvider.get(), videoSessionInteractorProvider.get(), endCardMetricsFacadeProvider);
  }

  // Static entry point that wraps the same fourteen providers without calling any of them; it
  // behaves like the constructor.
  public static MpfWatchModule_ProvideViewModelFactoryFactory create(MpfWatchModule module, Provider<PlaybackParametersRepositoryFactory> parametersRepositoryFactoryProvider, Provider<ContentService> contentServiceProvider, Provider<VideoInfoRenderingFactory> videoInfoRenderingFactoryProvider, Provider<MpfEndCardRenderingFactory> endCardRenderingFactoryProvider, Provider<MpfBrowseRenderingFactory> browseRenderingFactoryProvider, Provider<AccessTokenInteractor> tokenInteractorProvider, Provider<AuthManager> authManagerProvider, Provider<DateProvider> dateProviderProvider, Provider<PreviewPassFacade> previewPassFacadeProvider, Provider<VideoBookmarkManager> bookmarkManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<FeatureFlagReader> featureFlagReaderProvider, Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<EndCardMetricsFacade> endCardMetricsFacadeProvider) {
    return new MpfWatchModule_ProvideViewModelFactoryFactory(module, parametersRepositoryFactoryProvider, contentServiceProvider, videoInfoRenderingFactoryProvider, endCardRenderingFactoryProvider, browseRenderingFactoryProvider, tokenInteractorProvider, authManagerProvider, dateProviderProvider, previewPassFacadeProvider, bookmarkManagerProvider, sharedPreferencesProvider, featureFlagReaderProvider, videoSessionInteractorProvider, endCardMetricsFacadeProvider);
  }

  // Static form for callers that already hold instances, taking the three Provider parameters as
  // they are. It calls the module method directly and passes its result through
  // checkNotNullFromProvides, which throws NullPointerException if the module returns null.
  public static ViewModelProvider.Factory provideViewModelFactory(MpfWatchModule instance, PlaybackParametersRepositoryFactory parametersRepositoryFactory, ContentService contentService, VideoInfoRenderingFactory videoInfoRenderingFactory, MpfEndCardRenderingFactory endCardRenderingFactory, MpfBrowseRenderingFactory browseRenderingFactory, AccessTokenInteractor tokenInteractor, AuthManager authManager, DateProvider dateProvider, Provider<PreviewPassFacade> previewPassFacade, Provider<VideoBookmarkManager> bookmarkManager, SharedPreferences sharedPreferences, FeatureFlagReader featureFlagReader, VideoSessionInteractor videoSessionInteractor, Provider<EndCardMetricsFacade> endCardMetricsFacade) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(parametersRepositoryFactory, contentService, videoInfoRenderingFactory, endCardRenderingFactory, browseRenderingFactory, tokenInteractor, authManager, dateProvider, previewPassFacade, bookmarkManager, sharedPreferences, featureFlagReader, videoSessionInteractor, endCardMetricsFacade));
  }
}
