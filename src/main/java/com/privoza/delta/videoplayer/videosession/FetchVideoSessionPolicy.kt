package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.VideoDataRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Fetches the item of each video asked for by its player screen URL; the fetched video is then
 * requested in its place. A URL whose item can't be fetched drops its session.
 */
class FetchVideoSessionPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val videoDataRepository: VideoDataRepository,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        var previousState = emptyList<VideoSession.FetchVideoItem>()
        return videoSessionInteractor.allVideoSessions
            .map { it.filterIsInstance<VideoSession.FetchVideoItem>() }
            // only the sessions added since the previous emission are fetched
            .flatMap {
                val added = it.filter { session -> previousState.none { it.id == session.id } }
                previousState = it
                Observable.fromIterable(added)
            }
            .flatMapSingle { session ->
                videoDataRepository.getPlayerScreenUrl(session.videoUrl)
                    .map { item -> session to Result.success(item) }
                    .onErrorReturn { error -> session to Result.failure(error) }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { (session, item) ->
                videoSessionInteractor.cancelVideoSessions(session.id)
                item.onSuccess { videoSessionInteractor.requestPlayback(it, session.playbackOptions) }
                    .onFailure { Timber.e(it, "Can't fetch %s", session.videoUrl) }
            }
    }
}
