package com.privoza.delta.epg.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.authentication.videoauthorization.VideoAuthorizationState
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.error.ErrorRetryViewModel
import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.live.EpgCacheState
import com.privoza.delta.epg.feedprovider.EpgFeedProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.main.MainViewModel
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.PlayerSettings
import com.privoza.delta.videoplayer.videosession.MpfFragmentParametersAdapter
import com.privoza.delta.videoplayer.videosession.Video
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * The live guide's state: the schedule (with its error and retry), the stream the guide plays and
 * what the viewer may do with it, the channel it is on, and the guide's video session.
 */
class EpgViewModel(
    private val dcgConfigRepository: DcgConfigRepository,
    private val epgFeedProvider: EpgFeedProvider,
    private val schedulerProvider: SchedulerProvider,
    private val previewPassFacade: PreviewPassFacade,
    private val featureFlagReader: FeatureFlagReader,
    private val navigationMetricsFacade: NavigationMetricsFacade,
    private val authManager: AuthManager,
    private val videoSessionInteractor: VideoSessionInteractor,
    private val mpfFragmentParametersAdapter: MpfFragmentParametersAdapter,
    private val mainViewModel: MainViewModel
) : ViewModel(), ErrorRetryViewModel<AbstractScreen> {

    companion object {
        const val KEY_PLAYBACK_TYPE = "EXTRA_PLAYBACK_TYPE_WITH_DATA"
        const val KEY_CALL_SIGN = "call_sign"
        private const val KEY_IS_USER_ENTITLED = "is_user_entitled"
        private const val KEY_IS_RESTRICTED_CONTENT = "is_restricted_content"
        private const val KEY_HAS_AUTHORIZATION_ERROR = "has_authorization_error"
    }

    private val disposables = CompositeDisposable()
    private val epgVideoPlayback = MutableLiveData<Event<EpgVideoPlaybackRequest>>()
    private val epgCacheState = MutableLiveData<Event<Status<EpgCacheState>>>()
    private val videoLoadingRelay = BehaviorRelay.createDefault(false)

    /** The network whose stream plays now; the guide marks it. */
    val playingNetwork: BehaviorRelay<String> = BehaviorRelay.create()

    /** The channel the guide is on: the one it opens on, then the one last played. */
    var currentCallSign: String? = null

    /** The app's logo for the guide's toolbar; empty when the config names none. */
    val appLogo: Single<String>
        get() = dcgConfigRepository.getConfig().map { it.appLogo }

    /** Whether the viewer is signed in with a TV provider. */
    val isMvpdAuthenticated: Boolean
        get() = authManager.isAuthenticated

    /** The video session the guide's player shows (EPG v2). */
    val activeVideoSession: Observable<VideoSession>
        get() = videoSessionInteractor.activeVideoSession

    /** True from a playback request until its authorization is known. */
    val isVideoLoading: Observable<Boolean>
        get() = videoLoadingRelay.distinctUntilChanged()

    override fun getSiteLocation(): String = "live"

    /** The schedule: loading until the first live screen, then the screen or its error. */
    override fun getState(): Observable<Status<AbstractScreen>> =
        epgFeedProvider.epgScreen()
            .map<Status<AbstractScreen>> { screen ->
                screen.error?.let { Status.Error(it) } ?: Status.Success(screen)
            }
            .onErrorReturn { Status.Error(it) }
            .startWith(Status.Loading)

    /** Fetches the schedule again after an error. */
    override fun onRetry() {
        epgFeedProvider.refresh()
            .subscribe({}, { Timber.e(it, "The guide's schedule could not be fetched again") })
            .addTo(disposables)
    }

    fun onEpgVideoPlaybackUpdated(): LiveData<Event<EpgVideoPlaybackRequest>> = epgVideoPlayback

    fun onEpgCacheStateUpdated(): LiveData<Event<Status<EpgCacheState>>> = epgCacheState

    /**
     * Works out what the viewer may do with the bundle's stream and publishes the request. A
     * bundle without a playback type can't be played.
     */
    @JvmOverloads
    fun startVideoPlayback(
        bundle: Bundle?,
        selectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.UserEpgVideoSelection
    ) {
        videoLoadingRelay.accept(true)
        Single.fromCallable { createPlaybackRequest(bundle, selectionType) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doFinally { videoLoadingRelay.accept(false) }
            .subscribe({ request -> epgVideoPlayback.value = Event(request) }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Plays what is on air now on the current channel, or on the guide's first channel when none
     * is set or the current one isn't in the schedule.
     */
    fun startPlaybackForCallSign() {
        epgFeedProvider.epgScreen()
            .filter { !it.hasError() }
            .firstElement()
            .flatMap { screen -> Maybe.fromCallable<Bundle> { onAirBundle(screen, currentCallSign) } }
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { bundle -> startVideoPlayback(bundle, EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection) },
                { Timber.e(it, "Nothing to play on %s", currentCallSign) }
            )
            .addTo(disposables)
    }

    /** Asks whether the cached schedule can be played from, before playback is resumed. */
    fun requestEpgCacheStateForVideoPlayback() {
        epgCacheState.value = Event(Status.Loading)
        epgFeedProvider.cacheState()
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { state -> epgCacheState.value = Event(Status.Success(state)) },
                { error -> epgCacheState.value = Event(Status.Error(error)) }
            )
            .addTo(disposables)
    }

    /**
     * Signs the viewer in with a preview pass and, once signed in, plays the stream they asked for
     * on that network.
     */
    fun loginUserToPreviewPass(bundle: Bundle?, networkId: String?) {
        previewPassFacade.loginToPreviewPass()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ loggedIn ->
                if (loggedIn) {
                    networkId?.let { playingNetwork.accept(it) }
                    startVideoPlayback(bundle, EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
                }
            }, { Timber.e(it, "Preview pass sign-in failed") })
            .addTo(disposables)
    }

    /** The preview pass ran out while the guide played on it. */
    fun previewPassPlaybackExpired() {
        previewPassFacade.onPreviewPassExpired()
    }

    /**
     * Plays again what failed: the guide's active video session (EPG v2), else the last stream
     * the guide was asked to play.
     */
    fun retryPlayback() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
            videoSessionInteractor.activeVideoSession
                .firstElement()
                .ofType(VideoSession.HasVideoItem::class.java)
                .subscribe({ session ->
                    videoSessionInteractor.requestPlayback(session.videoItem, session.playbackOptions)
                }, { Timber.e(it) })
                .addTo(disposables)
        } else {
            epgVideoPlayback.value?.peekContent()?.let { request ->
                startVideoPlayback(request.bundle, EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection)
            }
        }
    }

    /** Plays the video in the guide's video session (EPG v2). */
    fun requestPlayback(video: Video) {
        videoSessionInteractor.requestPlayback(video)
    }

    /** The player's parameters for a session the guide plays (EPG v2). */
    fun playerParameters(session: VideoSession.HasVideoItem): Single<DefaultPlayerFragmentParameters> {
        val video = session.videoItem
        val playback = if (video.isLive) {
            PlaybackTypeWithData.LiveEdge.LiveEdgeWithNoRestartRights(video.livePlayerScreenUrl, false, currentCallSign, video.id, null)
        } else {
            PlaybackTypeWithData.OnDemand.OnDemandWatch(video.playerScreenUrl, false, currentCallSign, video.id, null)
        }
        return mpfFragmentParametersAdapter.adapt(playback, true, false) {}
    }

    private fun createPlaybackRequest(bundle: Bundle?, selectionType: EpgVideoPlaybackSelectionType): EpgVideoPlaybackRequest {
        val playbackType = PlaybackTypeWithData.fromBundleSafely(bundle, KEY_PLAYBACK_TYPE)
        return EpgVideoPlaybackRequest(
            bundle = bundle,
            authorizationState = authorizationStateOf(bundle, playbackType),
            networkId = bundle?.getString(KEY_CALL_SIGN) ?: playbackType?.network,
            playerSettings = PlayerSettings(playbackType ?: PlaybackTypeWithData.Empty),
            epgVideoPlaybackSelectionType = selectionType
        )
    }

    private fun authorizationStateOf(bundle: Bundle?, playbackType: PlaybackTypeWithData?): VideoAuthorizationState = when {
        bundle == null || playbackType == null || playbackType == PlaybackTypeWithData.Empty ->
            VideoAuthorizationState.NotPlayable(IllegalArgumentException("The playback bundle holds no playback type"))
        bundle.getBoolean(KEY_HAS_AUTHORIZATION_ERROR) ->
            VideoAuthorizationState.NotPlayable(IllegalStateException("The stream's authorization could not be checked"))
        bundle.getBoolean(KEY_IS_RESTRICTED_CONTENT) -> VideoAuthorizationState.RestrictedContent
        // A locked stream needs a TV provider sign-in, or a preview pass while one is left
        playbackType is PlaybackTypeWithData.AuthPrompt ->
            if (previewPassFacade.previewPassState == PreviewPassState.AvailablePreviewPass) {
                VideoAuthorizationState.CanLoginForPreviewPass
            } else {
                VideoAuthorizationState.ShouldPromptUserToLogin
            }
        authManager.isAuthenticated && !bundle.getBoolean(KEY_IS_USER_ENTITLED, true) ->
            if (authManager.isLoggedInPreviewPass) VideoAuthorizationState.LimitedEntitlement else VideoAuthorizationState.NoEntitlement
        else -> VideoAuthorizationState.PlayVideo
    }

    private fun onAirBundle(screen: AbstractScreen, callSign: String?): Bundle? {
        val panels = screen.panels.members
        val panel = panels.firstOrNull { !callSign.isNullOrEmpty() && it.callSign == callSign } ?: panels.firstOrNull()
        val item = panel?.items?.members?.filterIsInstance<VideoItem>()?.firstOrNull { it.isOnAirNow() } ?: return null
        return EpgGridVideoItemAdapter().adapt(item, authManager.isAuthenticated).getPlaybackBundle()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class Factory @Inject constructor(
        private val dcgConfigRepository: DcgConfigRepository,
        private val epgFeedProvider: EpgFeedProvider,
        private val schedulerProvider: SchedulerProvider,
        private val previewPassFacade: PreviewPassFacade,
        private val featureFlagReader: FeatureFlagReader,
        private val navigationMetricsFacade: NavigationMetricsFacade,
        private val authManager: AuthManager,
        private val videoSessionInteractor: VideoSessionInteractor,
        private val mpfFragmentParametersAdapter: MpfFragmentParametersAdapter,
        private val mainViewModel: MainViewModel
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EpgViewModel(
            dcgConfigRepository,
            epgFeedProvider,
            schedulerProvider,
            previewPassFacade,
            featureFlagReader,
            navigationMetricsFacade,
            authManager,
            videoSessionInteractor,
            mpfFragmentParametersAdapter,
            mainViewModel
        ) as T
    }
}
