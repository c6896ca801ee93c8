package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.videoplayer.mpf.isLive
import com.privoza.delta.videoplayer.mpf.loadMediaMetadata
import com.privoza.delta.videoplayer.mpf.withVideoItem
import com.privoza.delta.videoplayer.vizbeecast.wrapper.BelsarioWrapper
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import javax.inject.Provider

class BelsarioVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    castGateway: ICastGateway,
    private val mediaMetadataLoader: ParcelableMediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>,
    private val bookmarkManager: VideoBookmarkManager,
    private val schedulerProvider: SchedulerProvider,
    private val dateProvider: DateProvider
) : Policy {

    /**
     * Cast data is ignored while Belsario is disabled. distinctUntilChanged keeps repeated identical
     * connection states from re-cancelling or re-queuing sessions.
     */
    private val shouldBelsario: Observable<Boolean> = castGateway.castData
        .filter { castGateway.isBelsarioEnabled }
        .map { it.connectedState == CastConnectedState.Connected }
        .distinctUntilChanged()
        .toObservable()

    private val belsarioProgress = castGateway.observeVideoProgress().toObservable()

    override fun apply(): Disposable {
        var previousState = emptyList<VideoSession.RequestBelsario>()
        val loadMediaDisposable: Disposable =
            videoSessionInteractor.allVideoSessions
                .map { it ->
                    it.filterIsInstance<VideoSession.RequestBelsario>()
                }
                // only emit the sessions added since the previous emission
                .flatMap {
                    // List subtraction drops every session already present in the previous
                    // emission, so each RequestBelsario is loaded once and re-emitted lists don't
                    // repeat work. previousState starts empty on each apply() call.
                    val difference = it - previousState
                    previousState = it
                    Observable.fromIterable(difference)
                }
                .flatMapMaybe { session ->
                    mediaMetadataLoader.loadMediaMetadata(
                        configurationBuilder.get()
                            .withVideoItem(session.videoItem)
                            .build()
                    ).map { mediaMetadata ->
                        val videoBookmark = bookmarkManager.getBookmark(mediaMetadata.uid ?: "")
                        // Bookmarks store whole seconds but the player expects milliseconds. For
                        // example, 90 s becomes 90000 ms. A missing uid is looked up under an
                        // empty key.
                        mediaMetadata.contentPosition = videoBookmark.timeInSecs * 1000L
                        session.withStreamMedia(mediaMetadata)
                    }
                        // A video whose media fails to load stays requested, and later requests still load.
                        .toMaybe().onErrorComplete()
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doAfterNext(videoSessionInteractor::updateVideoSession)
                .subscribe()

        val updatePendingStateDisposable =
            shouldBelsario
                .observeOn(schedulerProvider.ui())
                .withLatestFrom(videoSessionInteractor.activeVideoSession)
                .filter { (shouldPlayOnBelsario, activeSession) ->
                    when {
                        // Connecting cancels an active session without a video item (an offline
                        // video, or one still being fetched) and emits nothing. A session with a
                        // video item becomes pending when its shouldPlayOnBelsario flag differs
                        // from the new state, so a connect moves it to Belsario and a disconnect
                        // back to this device.
                        shouldPlayOnBelsario && activeSession !is VideoSession.HasVideoItem -> {
                            videoSessionInteractor.cancelActiveVideoSession()
                            false
                        }
                        activeSession is VideoSession.HasVideoItem -> activeSession.shouldPlayOnBelsario != shouldPlayOnBelsario
                        else -> false
                    }
                }
                .map {
                    // This cast holds because the filter above passes only HasVideoItem sessions.
                    val videoSession = it.second as VideoSession.HasVideoItem
                    VideoSession.PendingVideo(videoSession)
                }
                .subscribe(videoSessionInteractor::updateVideoSession)

        return CompositeDisposable(
            loadMediaDisposable,
            updatePendingStateDisposable,
            // bookmark the progress of non-live content playing on Belsario, outside of ads
            belsarioProgress?.withLatestFrom(videoSessionInteractor.activeVideoSession)
                ?.filter { (belsarioProgress, activeSession) ->
                    activeSession is VideoSession.PlayOnBelsario &&
                        !activeSession.streamMedia.isLive() &&
                        BelsarioWrapper.videoStatus?.isAdPlaying == false &&
                        belsarioProgress.durationMs != 0L
                }?.subscribe { (belsarioProgress, activeSession) ->
                    val videoSession = activeSession as VideoSession.PlayOnBelsario

                    // The percentage is computed in Long before narrowing. For example, 30000 of
                    // 120000 ms gives 25. durationMs of zero is filtered out above, so this never
                    // divides by zero.
                    val bookmark = VideoBookmark(
                        videoSession.streamMedia.uid ?: "",
                        belsarioProgress.progressSeconds,
                        (belsarioProgress.progressMs * 100 / belsarioProgress.durationMs).toInt(),
                        dateProvider.getNow()
                    )

                    bookmarkManager.addBookmark(bookmark)
                }
        )
    }
}
