package com.privoza.delta.videoplayer.videosession

import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * When a video waits for a TV provider sign-in and this device may still use a preview pass, signs
 * in with the pass; the video then goes on as after any sign-in.
 */
class RequestPreviewPassPolicy @Inject constructor(
    private val videoSessionInteractor: VideoSessionInteractor,
    private val previewPassFacade: PreviewPassFacade,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    override fun apply(): Disposable =
        videoSessionInteractor.allVideoSessions
            .map { sessions -> sessions.any { it is VideoSession.Unauthenticated } }
            .distinctUntilChanged()
            .filter { hasUnauthenticated -> hasUnauthenticated && previewPassFacade.previewPassState == PreviewPassState.AvailablePreviewPass }
            .switchMapSingle {
                previewPassFacade.loginToPreviewPass()
                    .onErrorReturn { error ->
                        Timber.e(error, "Preview pass sign-in failed")
                        false
                    }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe { loggedIn -> Timber.d("Preview pass signed in: %s", loggedIn) }
}
