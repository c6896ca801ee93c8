/*
 * Watches the account's registration flag. Each time the flag changes to registered, it takes the
 * most recent session list, wraps every resume upsell session in it as a pending video, and writes
 * each one back through the interactor. Only the account stream triggers this; the session stream
 * just supplies its latest value.
 */
package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.filterTrue
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject

/**
 * Once the account becomes registered, turns resume upsell sessions into pending video sessions
 */
class ResumeUpsellPolicy @Inject constructor(
        private val videoSessionInteractor: VideoSessionInteractor,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable {
        // distinctUntilChanged stops repeated registered states from replaying the updates, and
        // withLatestFrom drops a trigger if no session list has been emitted yet.
        return profileAccountInteractor.accountState
                .map { it.isRegistered }
                .distinctUntilChanged()
                .filterTrue()
                .withLatestFrom(videoSessionInteractor.allVideoSessions.map { it.filterIsInstance<VideoSession.ResumeUpsell>() })
                .map { it.second.map { VideoSession.PendingVideo(it)} }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doAfterNext { it.forEach { pendingItemVideoSession -> videoSessionInteractor.updateVideoSession(pendingItemVideoSession) } }
                .subscribe()

    }
}
