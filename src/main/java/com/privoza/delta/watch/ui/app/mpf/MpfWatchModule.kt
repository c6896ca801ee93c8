/*
 * Feeds the watch component. The scoped MpfWatchFragment is exposed as the plain Fragment that the
 * other providers take, so the view models, metrics facade, preview pass, error delegate and
 * immersive layout are all built against that one fragment. The screen's view model comes from a
 * ViewModelProvider over the fragment. That provider uses a factory that captures the rendering
 * factories and services, so a stored instance is returned where one exists. Every @IntoSet
 * @ForFragment binding lands in the observer set that the fragment adds to its lifecycle in
 * onCreate; some are wrapped to act only while the screen is started.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.content.SharedPreferences
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItemAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowsePlaylistFallbackDisplayNames
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapter
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.inject.ForFragment
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.configuration.models.BrowseWhileWatchingModel
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.mapTo
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.OfflineVideoViewModel
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import com.privoza.delta.videoplayer.error.PlayerErrorProvider
import com.privoza.delta.videoplayer.previewpass.PreviewPassViewModel
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory
import com.privoza.delta.watch.ui.app.mpf.immersive.ImmersiveLayout
import com.privoza.delta.watch.ui.appreviewprompt.ReviewPromptContentTickPolicy
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

/**
 * The watch screen's objects: those built on its fragment (view models, layout, metrics), the
 * renderings of what shows under the player, and the observers that run the screen.
 */
@Module
class MpfWatchModule {

    /**
     * Unscoped, but it returns the scoped fragment, so every Fragment taken in this module is the
     * same watch fragment within one component.
     */
    @Provides
    fun providesMpfWatchFragment(fragment: MpfWatchFragment): Fragment = fragment

    /** One facade per watch screen, with the app's fixed set of video reporters. */
    @Provides
    @FragmentScope
    fun provideMpfVideoMetricsFacade(
        fragment: Fragment,
        profileManager: Lazy<ProfileManager>,
        segmentWrapper: Lazy<SegmentWrapper>,
        telemetryProvider: Lazy<TelemetryProvider>,
        featureFlagReader: Lazy<FeatureFlagReader>,
        profileAccountInteractor: Lazy<ProfileAccountInteractor>
    ): MpfVideoMetricsFacade = MpfVideoMetricsFacade(
        fragment.requireContext().applicationContext,
        profileManager,
        segmentWrapper,
        telemetryProvider,
        featureFlagReader,
        profileAccountInteractor
    )

    /** Passes the screen's destroy on to every video reporter. */
    @Provides
    @IntoSet
    @ForFragment
    fun provideMpfVideoMetricsFacadeLifecycleObserver(facade: MpfVideoMetricsFacade): LifecycleObserver = facade

    /** The reporters follow the player's events while the screen is started. */
    @Provides
    @IntoSet
    @ForFragment
    fun provideMpfVideoMetricsFacadePolicy(facade: MpfVideoMetricsFacade): LifecycleObserver = facade.enforceWhileStarted()

    /**
     * Scoped, so OfflineVideoRepository.get() is called at most once per component, and this
     * screen's injections share its result.
     */
    @Provides
    @FragmentScope
    fun provideOfflineVideoRepository(): OfflineVideoRepository = OfflineVideoRepository.get()

    /**
     * Unscoped, so each injection builds a new factory with new adapters and reads the config
     * again through browseTemplateAdapter. Its EndCardMetricsFacade is built here and is a
     * separate instance from the scoped one provided for the view model.
     */
    @Provides
    fun provideEndCardRenderingFactory(
        dcgConfigRepository: DcgConfigRepository,
        stringProvider: StringProvider,
        dateFormatter: DateFormatter,
        bookmarkManager: VideoBookmarkManager,
        playabilityStateSelector: PlayabilityStateSelector
    ): MpfEndCardRenderingFactory = MpfEndCardRenderingFactory(
        browseTemplateAdapter(dcgConfigRepository, stringProvider),
        BrowseItemAdapter(dateFormatter, stringProvider, playabilityStateSelector, bookmarkManager),
        bookmarkManager,
        stringProvider,
        EndCardMetricsFacade()
    )

    /**
     * Built from the same kind of template and item adapters as the end card factory, but each
     * call makes its own instances.
     */
    @Provides
    fun provideBrowseRenderingFactory(
        dcgConfigRepository: DcgConfigRepository,
        stringProvider: StringProvider,
        dateFormatter: DateFormatter,
        bookmarkManager: VideoBookmarkManager,
        playabilityStateSelector: PlayabilityStateSelector
    ): MpfBrowseRenderingFactory = MpfBrowseRenderingFactory(
        browseTemplateAdapter(dcgConfigRepository, stringProvider),
        BrowseItemAdapter(dateFormatter, stringProvider, playabilityStateSelector, bookmarkManager)
    )

    /** The config's browse templates, with a title of their own for each known playlist. */
    private fun browseTemplateAdapter(dcgConfigRepository: DcgConfigRepository, stringProvider: StringProvider) =
        BrowseWhileWatchingTemplateAdapter(
            dcgConfigRepository.getConfig().mapTo(BrowseWhileWatchingModel::class.java),
            stringProvider,
            BrowsePlaylistFallbackDisplayNames(
                binge = R.string.browse_playlist_binge,
                recommended = R.string.browse_playlist_recommended,
                similar = R.string.browse_playlist_similar,
                live = R.string.browse_playlist_live,
                upcoming = R.string.browse_playlist_upcoming,
                unknownFallback = R.string.browse_playlist_unknown
            )
        )

    /**
     * One per component; the view model receives it through a Provider, so it is resolved only
     * when the view model asks for it.
     */
    @Provides
    @FragmentScope
    fun provideEndCardMetricsFacade(): EndCardMetricsFacade = EndCardMetricsFacade()

    /**
     * The factory ignores modelClass and always builds an MpfWatchViewModel. ViewModelProvider
     * calls create only when the store holds no view model for that key. When the fragment is
     * recreated with its store kept, the new component's factory is never used, and the stored
     * view model keeps the dependencies of the component that first made it. bookmarkManager is
     * resolved inside create, while previewPassFacade and endCardMetricsFacade go in as Providers.
     */
    @Provides
    fun provideViewModelFactory(
        parametersRepositoryFactory: PlaybackParametersRepositoryFactory,
        contentService: ContentService,
        videoInfoRenderingFactory: com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory,
        endCardRenderingFactory: MpfEndCardRenderingFactory,
        browseRenderingFactory: MpfBrowseRenderingFactory,
        tokenInteractor: AccessTokenInteractor,
        authManager: AuthManager,
        dateProvider: DateProvider,
        previewPassFacade: Provider<PreviewPassFacade>,
        bookmarkManager: Provider<VideoBookmarkManager>,
        sharedPreferences: SharedPreferences,
        featureFlagReader: FeatureFlagReader,
        videoSessionInteractor: VideoSessionInteractor,
        endCardMetricsFacade: Provider<EndCardMetricsFacade>
    ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // Needed because MpfWatchViewModel is cast to the caller's T, a cast that erasure leaves
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MpfWatchViewModel(
            parametersRepositoryFactory,
            contentService,
            videoInfoRenderingFactory,
            endCardRenderingFactory,
            browseRenderingFactory,
            tokenInteractor,
            authManager,
            previewPassFacade,
            dateProvider,
            bookmarkManager.get(),
            sharedPreferences,
            featureFlagReader,
            videoSessionInteractor,
            endCardMetricsFacade
        ) as T
    }

    /**
     * Unscoped, so each injection makes a new ViewModelProvider, but they all read the fragment's
     * one ViewModelStore.
     */
    @Provides
    fun provideViewModelProvider(fragment: Fragment, factory: ViewModelProvider.Factory): ViewModelProvider =
        ViewModelProvider(fragment, factory)

    /**
     * The lookup is keyed by class: the first request creates the view model through the factory
     * above, and later requests return the stored instance.
     */
    @Provides
    fun provideMpfWatchViewModel(viewModelProvider: ViewModelProvider): MpfWatchViewModel =
        viewModelProvider[MpfWatchViewModel::class.java]

    /**
     * When the preview pass runs out, the video waits for a TV provider sign-in; when a pass
     * starts, the video plays again from its start.
     */
    @Provides
    @FragmentScope
    fun providePreviewPassViewModel(
        fragment: Fragment,
        schedulerProvider: SchedulerProvider,
        videoSessionInteractor: VideoSessionInteractor,
        previewPassFacade: PreviewPassFacade
    ): PreviewPassViewModel = PreviewPassViewModel(
        fragment.requireContext(),
        schedulerProvider,
        {
            // take(1) reads the session current at the moment the pass runs out, once. Only a
            // PlayVideo session is changed; any other session is left as it is.
            videoSessionInteractor.activeVideoSession.take(1).subscribe { session ->
                if (session is VideoSession.PlayVideo) {
                    // The item, playback options and isActive flag carry over unchanged, and only
                    // the session type becomes Unauthenticated.
                    videoSessionInteractor.updateVideoSession(
                        VideoSession.Unauthenticated(session.videoItem, session.playbackOptions, session.isActive)
                    )
                }
            }
        },
        { videoSessionInteractor.startFromBeginning() },
        previewPassFacade
    )

    /** Shows the player's latest error in place of the player, and records it. */
    @Provides
    fun provideErrorDelegate(
        inlineErrorFragmentBuilder: Provider<InlineErrorFragment>,
        fragment: Fragment,
        playerErrorProvider: PlayerErrorProvider,
        stringProvider: StringProvider,
        errorMetricsEvent: ErrorMetricsEvent
    ): ErrorDisplayDelegate = object : ErrorDisplayDelegate {
        // errorResponseCode only goes into the metric's message; what is shown comes from the
        // provider's latest error.
        override fun showError(errorResponseCode: Int) {
            val playerError = playerErrorProvider.getLatestError()
            // siteLocation is the fragment's qualified name constant, so every record from this
            // screen shares one location.
            val data = ErrorMetricsData(
                siteLocation = MpfWatchFragment.QUALIFIED_NAME,
                userMessage = stringProvider.getString(playerError.titleKey),
                message = "Watch player error $errorResponseCode: $playerError"
            )
            // Recorded before the checks below, so the error is logged even when nothing can be
            // shown.
            errorMetricsEvent.recordHandledException(data)
            val fragmentManager = fragment.childFragmentManager
            // Committing a transaction after onSaveInstanceState throws IllegalStateException.
            // Returning here leaves the error recorded but not displayed.
            if (!fragment.isAdded || fragmentManager.isStateSaved) return
            val errorFragment = inlineErrorFragmentBuilder.get().withError(playerError)
            // replace removes any fragment already in the player container, such as an earlier
            // error fragment, and adds the new one under the InlineErrorFragment.QUALIFIED_NAME
            // tag.
            fragmentManager.beginTransaction()
                .replace(R.id.mpf_player_container, errorFragment, InlineErrorFragment.QUALIFIED_NAME)
                .commit()
        }
    }

    /**
     * Added as a plain observer with no policy wrapper, so the main presenter receives every
     * lifecycle event of the fragment.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun provideMpfPresenter(presenter: MpfWatchPresenter): LifecycleObserver = presenter

    /** Records the player's fatal errors to telemetry while the screen is started. */
    @Provides
    @IntoSet
    @ForFragment
    fun provideNewRelicMpfEventPresenter(policy: TelemetryMpfEventPolicy): LifecycleObserver = policy.enforceWhileStarted()

    /**
     * The main screen counts the content ticks for the review prompt (MainActivityModule), so each counts once;
     * the binding stays because the main screen's generated component (DaggerMainActivityComponent) asks for it.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun provideContentTickPolicy(policy: ReviewPromptContentTickPolicy): LifecycleObserver = Policy.empty().enforceWhileStarted()

    /**
     * Added as a plain observer; the fragment also calls the policy directly when saving state and
     * when restoring a session.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun provideSavedInstanceStatePolicy(policy: SavedInstanceStatePolicy): LifecycleObserver = policy

    /**
     * The presenter comes from MpfWatchErrorsPresenter_Factory with the fragment, view model,
     * error delegate parent and session interactor.
     */
    @Provides
    @IntoSet
    @ForFragment
    fun bindErrorsPresenter(presenter: MpfWatchErrorsPresenter): LifecycleObserver = presenter

    /**
     * Scoped, so the fragment's update calls and its release in onDestroyView all reach one layout
     * object within the component.
     */
    @Provides
    @FragmentScope
    fun provideImmersiveLayout(fragment: Fragment, discoveryFullscreenInteractor: DiscoveryFullscreenInteractor): ImmersiveLayout =
        ImmersiveLayout(fragment, discoveryFullscreenInteractor)

    /** The download engine's view model, kept in the watch screen's view model store. */
    @Provides
    @FragmentScope
    fun provideOfflineVideoViewModel(application: Application, fragment: Fragment): OfflineVideoViewModel =
        ViewModelProvider(fragment, OfflineVideoViewModel.Factory(application))[OfflineVideoViewModel::class.java]
}
