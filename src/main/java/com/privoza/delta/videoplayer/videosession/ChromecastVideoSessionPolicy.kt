/*
 * Bookmarks the cast screen's progress of the active on-demand video while a Google Cast screen is
 * connected and isBelsarioEnabled is off. Control runs through nested switchMaps. The connection
 * state gates the active PlayVideo session, whose video item loads its media metadata, whose uid
 * then tags each progress report. A disconnect or a newer session drops the inner streams. Each
 * report becomes one addBookmark call on the ui scheduler.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import com.privoza.delta.videoplayer.mpf.loadMediaMetadata
import com.privoza.delta.videoplayer.mpf.withVideoItem
import com.valroto.android.video.player.args.MediaMetadataLoaderConfiguration
import com.valroto.android.video.player.args.ParcelableMediaMetadataLoader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * While a Google Cast screen is connected, bookmarks the progress of the on-demand video of the
 * active session as the cast screen reports it.
 */
class ChromecastVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val castGateway: ICastGateway,
    private val mediaMetadataLoader: ParcelableMediaMetadataLoader,
    private val configurationBuilder: Provider<MediaMetadataLoaderConfiguration.Builder>,
    private val bookmarkManager: VideoBookmarkManager,
    private val schedulerProvider: SchedulerProvider,
    private val dateProvider: DateProvider
) : Policy {

    /**
     * The percent uses long division: 45,000 ms of 180,000 ms gives 45,000 * 100 / 180,000 = 25.
     * Reports with a zero duration are filtered out before this, so the division never sees a zero
     * divisor. A media without a uid is bookmarked under an empty string. Any error ends the whole
     * subscription after it is logged, so no later cast progress is bookmarked until apply() is
     * called again.
     */
    override fun apply(): Disposable =
        castGateway.castData.toObservable()
            .map { !castGateway.isBelsarioEnabled && it.connectedState == CastConnectedState.Connected }
            .distinctUntilChanged()
            .switchMap { connected ->
                if (!connected) Observable.empty() else videoSessionInteractor.activeVideoSession
                    .ofType(VideoSession.PlayVideo::class.java)
                    .filter { !it.videoItem.isLive }
                    .switchMap { session ->
                        mediaMetadataLoader.loadMediaMetadata(configurationBuilder.get().withVideoItem(session.videoItem).build())
                            .toObservable()
                            .switchMap { media ->
                                castGateway.observeVideoProgress().toObservable()
                                    .filter { it.durationMs != 0L }
                                    .map { progress -> media.uid.orEmpty() to progress }
                            }
                    }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ (uid, progress) ->
                bookmarkManager.addBookmark(
                    VideoBookmark(uid, progress.progressSeconds, (progress.progressMs * 100 / progress.durationMs).toInt(), dateProvider.getNow())
                )
            }, { Timber.e(it, "Cast progress isn't bookmarked") })
}
