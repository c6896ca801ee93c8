package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.VideoDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * After a sign-in, fetches each waiting video's item again, so that its entitlement is the signed
 * in viewer's, and puts it back to pending. When the fetch fails the video goes on as it was.
 */
class RefetchVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val videoDataRepository: VideoDataRepository,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        var previousState = emptyList<VideoSession.RefetchVideoItem>()
        return videoSessionInteractor.allVideoSessions
            .map { it.filterIsInstance<VideoSession.RefetchVideoItem>() }
            .flatMap {
                val added = it.filter { session -> previousState.none { it.id == session.id } }
                previousState = it
                Observable.fromIterable(added)
            }
            .flatMapSingle { session ->
                val video = session.videoItem
                videoDataRepository.getPlayerScreenUrl(if (video.isLive) video.livePlayerScreenUrl else video.playerScreenUrl)
                    // the session keeps its id, so the update finds it
                    .map { item -> Video(item).copy(id = video.id) }
                    .onErrorReturn { error ->
                        Timber.e(error, "Can't refetch %s", video.id)
                        video
                    }
                    .map { VideoSession.PendingVideo(it, session.playbackOptions, session.isActive) }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(videoSessionInteractor::updateVideoSession)
    }
}
