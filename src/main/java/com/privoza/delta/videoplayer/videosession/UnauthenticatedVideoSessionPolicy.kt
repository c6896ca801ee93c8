/*
 * When the auth state changes to having a TV provider other than NoTvProvider, every
 * unauthenticated session in the latest session list is wrapped as a refetch request. Each request
 * is then written back through the interactor on the UI scheduler.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.filterTrue
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject

class UnauthenticatedVideoSessionPolicy @Inject constructor(
        private val videoSessionInteractor: VideoSessionInteractor,
        private val authManager: AuthManager,
        private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        return authManager.authState
                .map {
                    // Any real provider counts, so switching between two providers stays true, and
                    // distinctUntilChanged suppresses that second emission.
                    it.currentProvider != NoTvProvider
                }
                .distinctUntilChanged()
                .filterTrue()
                .withLatestFrom(videoSessionInteractor.allVideoSessions.map { it.filterIsInstance<VideoSession.Unauthenticated>() })
                .map { it.second.map { VideoSession.RefetchVideoItem(it) } }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doAfterNext { it.forEach { refetchVideoItem -> videoSessionInteractor.updateVideoSession(refetchVideoItem) } }
                .subscribe()

    }
}
