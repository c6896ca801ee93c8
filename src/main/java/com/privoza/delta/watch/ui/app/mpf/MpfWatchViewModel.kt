/*
 * Turns player events and the active video session into the Rx streams a playback screen renders,
 * such as the player parameters, video info, browse-while-watching, end card, background image and
 * provider logo. The view passes its player event streams into the on… methods, and each method
 * forwards events into a private relay. The relays are combined with the sessions from
 * videoSessionInteractor into a shared streamMedia status and a cached watchConfiguration, and
 * most public streams are built from those two. The forwarding only happens while the Disposables
 * returned by the on… methods stay undisposed, and relays drop events that arrive before anything
 * subscribes.
 */
package com.privoza.delta.watch.ui.app.mpf

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.reporter.endCard.EndCardAnalyticsData
import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassAnalyticsSender
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.model.flatMapSingleStatus
import com.privoza.delta.common.model.mapStatus
import com.privoza.delta.common.navigation.NavigationOrigin
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.common.util.expand
import com.privoza.delta.common.util.getOrElse
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRendering
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRendering
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRendering
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory
import com.valroto.android.video.player.DefaultPlayerFragmentParameters
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observable.empty
import io.reactivex.Observable.fromCallable
import io.reactivex.Observable.just
import io.reactivex.Observable.merge
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlin.math.roundToInt

/**
 * parametersRepositoryFactory and videoSessionInteractor are not kept as properties; they are used
 * only by the property initializers below, including the end card selection lambda that captures
 * videoSessionInteractor.
 */
class MpfWatchViewModel(
    parametersRepositoryFactory: PlaybackParametersRepositoryFactory,
    private val contentService: ContentService,
    private val videoInfoRenderingFactory: VideoInfoRenderingFactory,
    private val endCardRenderingFactory: MpfEndCardRenderingFactory,
    private val browseRenderingFactory: MpfBrowseRenderingFactory,
    private val tokenInteractor: AccessTokenInteractor,
    private val authManager: AuthManager,
    private val previewPassFacade: Provider<PreviewPassFacade>,
    private val dateProvider: DateProvider,
    private val bookmarkManager: VideoBookmarkManager,
    private val sharedPreferences: SharedPreferences,
    private val featureFlagReader: FeatureFlagReader,
    videoSessionInteractor: VideoSessionInteractor,
    private val endCardMetricsFacade: Provider<EndCardMetricsFacade>
) : ViewModel() {

    /**
     * Each relay is fed only by the matching on… method, which subscribes the caller's observable.
     * PublishRelay keeps no value, so events emitted before a downstream stream subscribes are
     * lost.
     */
    private val onPlaybackLoaded: PublishRelay<PlayerEvent> = PublishRelay.create()
    private val onCuePointReached: PublishRelay<PlayerEvent> = PublishRelay.create()
    private val onPlaybackLoadError: PublishRelay<ErrorEvent> = PublishRelay.create()
    private val onPlaybackError: PublishRelay<ErrorEvent> = PublishRelay.create()
    private val onPlaybackLoading: PublishRelay<PlayerEvent> = PublishRelay.create()
    private val onPlayerContentTick: PublishRelay<PlayerEvent> = PublishRelay.create()
    private val onVideoEnded: PublishRelay<Unit> = PublishRelay.create()
    /**
     * The default Unit lets combineLatestWith in watchConfiguration emit for the first session
     * without any retry. Each later onRetry() re-emits the latest configuration, which makes
     * mpfState fetch again.
     */
    private val onRetry: BehaviorRelay<Unit> = BehaviorRelay.createDefault(Unit)
    private val onPiPSelected: PublishRelay<Unit> = PublishRelay.create()
    private val onPiPModeChanged: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Fed with false by onPausedClicked and true by onPlayClicked, and exposed as isPlaying.
     */
    private val onIsPlayingClicked: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Seconds subtracted from the duration when media has no credit cue point, for example 1800 -
     * 30 = 1770 for an episode and 7200 - 60 = 7140 for a movie.
     */
    private val defaultCuePointPosition = 30L
    private val defaultCuePointPositionForMovies = 60L

    /**
     * Tags each error with the relay it came from and keeps only fatal ones. Non-fatal load errors
     * still reach streamMediaLoadError as Status.Error.
     */
    fun getErrors(): Observable<StreamMediaException> {
        return Observable.merge(
            onPlaybackLoadError.map { it.mapToStreamMediaException(ContentPlayerErrorType.LOAD_ERROR) },
            onPlaybackError.map { it.mapToStreamMediaException(ContentPlayerErrorType.PLAYBACK_ERROR) }
        ).filter { it.isFatal }
    }

    private fun ErrorEvent.mapToStreamMediaException(errorType: ContentPlayerErrorType): StreamMediaException {
        return StreamMediaException(errorCode, error, streamMedia, errorType, isFatal)
    }

    fun getPipSelected(): Observable<Unit> = onPiPSelected

    fun getPipModeChanged(): Observable<Boolean> = onPiPModeChanged

    /**
     * Sessions opened from the EPG are filtered out, so they produce no stream media or watch
     * configuration here.
     */
    private val playVideoConfiguration: Observable<VideoSession.PlayVideo> = videoSessionInteractor
        .activeVideoSession
        .filter { it is VideoSession.PlayVideo }
        .cast(VideoSession.PlayVideo::class.java)
        .filter { it.playbackOptions.navigationOrigin != NavigationOrigin.EPG }

    private val offlineVideoConfiguration: Observable<VideoSession.PlayOfflineVideo> = videoSessionInteractor
        .activeVideoSession
        .filter { it is VideoSession.PlayOfflineVideo }
        .cast(VideoSession.PlayOfflineVideo::class.java)

    /**
     * For every online or offline session, captures that session's start position and maps each
     * later loaded event to Success, mutating the event's StreamMedia in place.
     */
    private val streamMediaLoaded: Observable<Status<StreamMedia>> = merge(playVideoConfiguration, offlineVideoConfiguration)
        .flatMap { videoSession ->
            val startPosition = when (videoSession) {
                is VideoSession.PlayVideo -> videoSession.playbackOptions.startPosition
                is VideoSession.PlayOfflineVideo -> videoSession.playbackOptions.startPosition
                else -> throw RuntimeException("Invalid VideoSession in MpfWatchViewModel")
            }

            onPlaybackLoaded.map<Status<StreamMedia>> {
                @Suppress("UNCHECKED_CAST")
                (Status.Success(it.streamMedia?.apply {
                    // Only overwrites creditCuePoint when calculateCreditCuePoint returns a value;
                    // a null duration leaves it unchanged.
                    calculateCreditCuePoint(this)?.let { cuePoint -> creditCuePoint = cuePoint }

                    val bookmarkedPosition = bookmarkManager.getBookmark(it.streamMedia?.uid).timeInSecs
                    val upNextApiResumePosition = it.streamMedia?.bookmarkSeconds ?: 0

                    // The resume position is chosen in priority order: local bookmark, then the
                    // session's start position, then the media's bookmarkSeconds, else 0. For
                    // example, bookmark 0, start 120 and bookmarkSeconds 300 give 120.
                    val resumePosition = when {
                        bookmarkedPosition > 0 -> bookmarkedPosition
                        startPosition > 0 -> startPosition
                        upNextApiResumePosition > 0 -> upNextApiResumePosition
                        else -> 0
                    }
                    // The positions are in seconds while contentPosition is in milliseconds, so
                    // 120 becomes 120000.
                    contentPosition = resumePosition * 1000
                }) as Status<StreamMedia>)
            }
        }

    private val streamMediaLoading: Observable<Status<StreamMedia>> = onPlaybackLoading
        .map { Status.Loading }

    /**
     * Every load error becomes Status.Error here, fatal or not, unlike getErrors.
     */
    private val streamMediaLoadError: Observable<Status<StreamMedia>> = onPlaybackLoadError
        .map {
            Status.Error(
                StreamMediaException(
                    it.errorCode,
                    it.error,
                    it.streamMedia,
                    ContentPlayerErrorType.LOAD_ERROR,
                    it.isFatal
                )
            )
        }

    /**
     * replay(1).autoConnect() connects on the first subscriber and stays connected. Every consumer
     * shares one upstream subscription, and late subscribers get the latest status.
     */
    private val streamMedia: Observable<Status<StreamMedia>> = merge(
        streamMediaLoaded,
        streamMediaLoading,
        streamMediaLoadError
    ).replay(1)
        .autoConnect()

    /**
     * A missing or zero creditCuePoint is derived from the duration minus the default offset,
     * floored at 0. For example, a 20 s episode gives 0. The result is null when durationInSeconds
     * is null.
     */
    private fun calculateCreditCuePoint(streamMedia: StreamMedia): Long? {
        return if (streamMedia.creditCuePoint == null || streamMedia.creditCuePoint == 0L) {
            if (streamMedia.isMovie) {
                streamMedia.durationInSeconds?.minus(defaultCuePointPositionForMovies)?.coerceAtLeast(0)
            } else {
                streamMedia.durationInSeconds?.minus(defaultCuePointPosition)?.coerceAtLeast(0)
            }
        } else {
            streamMedia.creditCuePoint
        }
    }

    /**
     * Fed by cue point events, not content ticks. It stamps the current position from
     * getContentPosition onto the event's media and drives the end card.
     */
    private val streamContentTick: Observable<Status<StreamMedia>> = onCuePointReached
        .map<Status<StreamMedia>> { event ->
            @Suppress("UNCHECKED_CAST")
            (Status.Success(event.streamMedia?.apply {
                contentPosition = getContentPosition(event)
            }) as Status<StreamMedia>)
        }

    /**
     * For media with an upNextUrl, fetches the first page and keeps fetching pagination.next while
     * hasNext is true, emitting each page as its own Success. switchMap cancels paging for earlier
     * media, and an error ends the stream with a single Error.
     */
    private val upNextPanelLoaded: Observable<Status<UpNextPanel>> = streamMedia
        .ofType<Status.Success<StreamMedia>>()
        .filter { it.model.upNextUrl != null }
        .map { it.model.upNextUrl }
        .switchMap {
            val firstPage = contentService.getUpNext(it)
            firstPage.expand { page: UpNextPanel ->
                if (page.pagination.hasNext) contentService.getUpNext(page.pagination.next).toFlowable() else Flowable.empty()
            }
        }
        .map<Status<UpNextPanel>> { Status.Success(it) }
        .onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)
        .share()

    /**
     * Mirrors the media status: Loading and Error pass straight through, and only Success switches
     * to the shared up-next loader.
     */
    private val upNextPanel: Observable<Status<UpNextPanel>> = streamMedia.switchMap {
        when (it) {
            is Status.Success -> upNextPanelLoaded
            Status.Loading -> just(Status.Loading)
            is Status.Error -> just(it)
        }
    }

    /**
     * On each video end, takes the first browse rendering status and asks getNextPlayableVideo for
     * a follow-up. A null result becomes Complete. If the browse stream is not already connected,
     * that first status is the Loading from startWith.
     */
    val chainPlay: Observable<ChainNext> = onVideoEnded
        .flatMapSingle {
            browseWhileWatching.firstOrError()
        }
        .map { getNextPlayableVideo(it)?.let { video -> ChainNext.Video(video) } ?: ChainNext.Complete }
        .share()

    /**
     * Online sessions become Video configurations carrying the item. Offline sessions become
     * Playback configurations with an OnDemandResumeDownload built from the asset id and start
     * position.
     */
    private val watchConfiguration: Observable<WatchConfiguration> = merge(
        playVideoConfiguration,
        offlineVideoConfiguration
    ).map {
        when (it) {
            is VideoSession.PlayVideo -> {
                WatchConfiguration.Video(
                    it.playbackOptions.navigationOrigin,
                    it.playbackOptions.isAutoPlay,
                    it.playbackOptions.isFoxLocalChannelContent,
                    it.videoItem
                )
            }
            is VideoSession.PlayOfflineVideo -> WatchConfiguration.Playback(
                it.playbackOptions.navigationOrigin,
                it.playbackOptions.isAutoPlay,
                it.playbackOptions.isFoxLocalChannelContent,
                PlaybackTypeWithData.OnDemand.OnDemandResumeDownload(
                    assetId = it.assetId,
                    resumePosition = it.playbackOptions.startPosition
                )
            )
            else -> throw RuntimeException("Invalid VideoSession in MpfWatchViewModel")
        }
    }.combineLatestWith(onRetry)
        .map { it.first }
        .replay(1)
        .autoConnect()

    /**
     * Creates a fresh repository per configuration or retry. The fetch gets a lambda reading the
     * saved closed-captioning flag, default false, which onClosedCaptioningEnabledChanged writes.
     * refCount(700 ms) keeps the cached value alive through a short gap with no subscribers, so a
     * quick resubscribe does not fetch again.
     */
    val mpfState: Observable<Status<DefaultPlayerFragmentParameters>> = watchConfiguration
        .map { parametersRepositoryFactory.create(it) }
        .switchMap { repository ->
            repository.fetch { sharedPreferences.getBoolean("PREF_CLOSED_CAPTIONING_ENABLED", false) }
                .map<Status<DefaultPlayerFragmentParameters>> { Status.Success(it) }
                .onErrorReturn { Status.Error(it) }
                .toObservable()
                .startWith(Status.Loading)
        }.replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * Builds the browse rendering from the combined media and up-next statuses.
     * getCurrentWatchConfig blocks inside this chain until watchConfiguration has a value.
     */
    private val enabledBrowseWhileWatching: Observable<Status<MpfBrowseRendering>> = Observables.combineLatest(streamMedia, upNextPanel)
        .map { (streamMedia, upNextPanel) -> Status.combine(streamMedia, upNextPanel) }
        .flatMapSingleStatus { (streamMedia, upNextPanel) ->
            browseRenderingFactory.create(
                streamMedia, upNextPanel,
                getCurrentWatchConfig()
            )
        }
        .onErrorReturn {
            Status.Error(it)
        }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    private val disabledBrowseWhileWatching: Observable<Status<MpfBrowseRendering>> =
        just(Status.Success(MpfBrowseRendering.Disabled))

    /**
     * fromCallable reads the feature flag once per subscription, and the result picks either the
     * live rendering or a constant Disabled.
     */
    val browseWhileWatching: Observable<Status<MpfBrowseRendering>> = fromCallable { featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING) }
        .switchMap { isOn ->
            if (isOn) enabledBrowseWhileWatching else disabledBrowseWhileWatching
        }

    // VideoInfoRendering
    val videoInfo: Observable<Status<VideoInfoRendering>> = Observables.combineLatest(
        streamMedia,
        watchConfiguration,
        browseWhileWatching
    ) { streamMedia, watchConfiguration, browse ->
        Status.combine(streamMedia, browse).map {
            // The rendering combines the media, the browse rendering, and the configuration's
            // navigation origin and local-channel flag. A change in any of the three rebuilds it.
            videoInfoRenderingFactory.create(it.first as StreamMedia, watchConfiguration.navigationOrigin, it.second, watchConfiguration.isFoxLocalChannelContent)
        }
    }.onErrorReturn {
        // An upstream error ends this stream after a single Error status.
        Status.Error(it)
    }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    /**
     * On each cue point, pairs the media with the latest up-next status. withLatestFrom drops cue
     * points that arrive before upNextPanel has emitted. A video end switches the card to
     * Disabled.
     */
    private val enabledEndCard: Observable<Status<MpfEndCardRendering>> = merge(
        streamContentTick
            .withLatestFrom(upNextPanel)
            .map { (streamMedia, upNextPanel) -> Status.combine(streamMedia, upNextPanel) }
            .flatMapSingleStatus { (streamMedia, upNextPanel) ->
                endCardRenderingFactory.create(
                    streamMedia as StreamMedia,
                    upNextPanel,
                    { },
                    { item ->
                        sendEndCardItemSelectedEvents(item, upNextPanel)
                        // Analytics are sent first, then the chosen item goes to requestPlayback.
                        videoSessionInteractor.requestPlayback(item)
                    })
            },
        onVideoEnded.map { Status.Success(MpfEndCardRendering.Disabled) }
    ).onErrorReturn { Status.Error(it) }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    private val disabledEndCard: Observable<Status<MpfEndCardRendering>> =
        just(Status.Success(MpfEndCardRendering.Disabled))

    /**
     * Gated by the same BROWSE_WHILE_WATCHING flag as browseWhileWatching, so turning it off
     * disables both.
     */
    val endCard: Observable<Status<MpfEndCardRendering>> = fromCallable { featureFlagReader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING) }
        .switchMap { isOn ->
            if (isOn) enabledEndCard else disabledEndCard
        }

    /**
     * Provider.get() resolves the metrics facade only when an item is actually selected.
     */
    internal fun sendEndCardItemSelectedEvents(videoItem: VideoItem, upNextPanel: UpNextPanel) {
        val endCardSelectedItemData = EndCardAnalyticsData.getEndCardSelectedItemData(videoItem, upNextPanel)
        endCardMetricsFacade.get().trackEndCardItemSelected(endCardSelectedItemData)
    }

    /**
     * Prefers the "still" image, then "seriesStill", and falls back to an empty string.
     */
    val backgroundImage: Observable<Status<String>> = streamMedia.mapStatus { media ->
        (media?.images?.get("still")?.raw ?: media?.images?.get("seriesStill")?.raw) ?: ""
    }
        .startWith(Status.Loading)
        .replay(1)
        .refCount(700L, TimeUnit.MILLISECONDS)

    // Visible only when videoInfo is loaded and browse while watching is enabled
    val browseDividerVisible: Observable<Boolean> = Observables.combineLatest(videoInfo, browseWhileWatching) { videoInfo, browse ->
        (videoInfo is Status.Success && browse is Status.Success && browse.model is MpfBrowseRendering.Enabled)
    }.onErrorReturnItem(false)
        .startWith(false)

    /**
     * The caller owns the returned Disposable, and events reach the relay only while it is
     * undisposed. The same holds for the other on… methods.
     */
    fun onPlaybackLoaded(playback: Observable<PlayerEvent>): Disposable =
        playback.subscribe(onPlaybackLoaded::accept)

    fun onCuePointReached(playback: Observable<PlayerEvent>): Disposable =
        playback.subscribe(onCuePointReached::accept)

    fun onPlaybackLoadError(errors: Observable<ErrorEvent>): Disposable =
        errors.subscribe(onPlaybackLoadError::accept)

    fun onPlaybackError(errors: Observable<ErrorEvent>): Disposable =
        errors.subscribe(onPlaybackError::accept)

    fun onPlaybackLoading(loading: Observable<PlayerEvent>): Disposable =
        loading.subscribe(onPlaybackLoading::accept)

    /**
     * Besides forwarding the tick, saves a bookmark on every tick. The uid falls back to empty
     * when the event has no media, and the position is stored in seconds.
     */
    fun onPlayerContentTick(event: Observable<PlayerEvent>): Disposable = event
        .subscribe {
            onPlayerContentTick.accept(it)
            VideoBookmark(
                uid = it.streamMedia?.uid.orEmpty(),
                bookmark = getContentPosition(it) / 1000,
                percentWatched = getPercentWatched(it),
                updated = dateProvider.now
            ).let(bookmarkManager::addBookmark)
        }

    fun onVideoEnded(event: Observable<Unit>): Disposable =
        event.subscribe(onVideoEnded::accept)

    /**
     * apply() updates the in-memory preference at once and writes it to disk in the background, so
     * the next mpfState fetch sees the new value.
     */
    fun onClosedCaptioningEnabledChanged(event: Observable<Boolean>): Disposable = event
        .subscribe { isEnabled: Boolean ->
            sharedPreferences.edit().putBoolean("PREF_CLOSED_CAPTIONING_ENABLED", isEnabled).apply()
        }

    fun onPiPSelected(event: Observable<Unit>): Disposable =
        event.subscribe(onPiPSelected::accept)

    fun onPiPModeChanged(event: Observable<Boolean>): Disposable = event
        .subscribe { }

    /**
     * Backed by a PublishRelay, so a new subscriber sees no state until the next play or pause
     * click.
     */
    val isPlaying: Observable<Boolean>
        get() = onIsPlayingClicked

    fun onPausedClicked(event: Observable<Unit>): Disposable = event
        .subscribe { onIsPlayingClicked.accept(false) }

    fun onPlayClicked(event: Observable<Unit>): Disposable = event
        .subscribe { onIsPlayingClicked.accept(true) }

    /**
     * Emits an empty string at start, on error, when the auth token is expired, or when the logo
     * value is "not_authenticated".
     */
    val providerLogo: Observable<String> = authManager.currentProviderLogoAsync.toObservable()
        .map { providerLogoUrl ->
            val logoUrl = providerLogoUrl.getOrElse { "" }
            if (authManager.isAuthNTokenExpired || logoUrl == "not_authenticated") "" else logoUrl
        }
        .onErrorReturnItem("")
        .startWith("")

    /**
     * Has no visible effect until a session has produced a watch configuration.
     */
    fun onRetry() {
        onRetry.accept(Unit)
    }

    /**
     * Re-checks preview-pass login on each token state change. distinctUntilChanged installs the
     * listener only on a change to true. An error maps to false and ends the subscription.
     */
    fun setupPreviewPassListener(): Disposable {
        return tokenInteractor.state
            .flatMapSingle {
                authManager.isLoggedInPreviewPassAsync
            }
            .onErrorReturnItem(false)
            .distinctUntilChanged()
            .subscribe { isPreviewing ->
                if (isPreviewing) {
                    previewPassFacade.get().apply {
                        setPreviewPassListener(PreviewPassAnalyticsSender(this))
                    }
                }
            }
    }

    /**
     * Blocks the calling thread until watchConfiguration has emitted, then returns the latest
     * cached configuration.
     */
    fun getCurrentWatchConfig(): WatchConfiguration = watchConfiguration.blockingFirst()

    /**
     * For example, 900000 ms into an 1800 s video gives 900 / 1800 * 100 = 50. With no duration
     * the divisor is 1.
     */
    private fun getPercentWatched(item: PlayerEvent) =
        ((getContentPosition(item) / 1000f) / (item.streamMedia?.durationInSeconds?.toFloat() ?: 1f) * 100).roundToInt()

    /**
     * Result of chainPlay: the next video to play, or Complete when there is none.
     */
    sealed class ChainNext {
        class Video(val video: VideoItem) : ChainNext()
        object Complete : ChainNext()
    }
}
