package com.privoza.delta.videoplayer.previewpass

import android.app.Activity
import android.content.Context
import com.privoza.delta.authentication.previewpass.PreviewPassAnalyticsSender
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.authentication.previewpass.PreviewPassListener
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * A player screen's view of the preview pass while it is attached to the screen's player: when
 * the pass ends, [onPreviewPassExpired] runs (the screen shows its sign-in); when a pass starts,
 * [onPreviewPassStarted] runs (the screen plays again, now on the pass). A fatal playback error
 * while the pass has run out ends the pass.
 */
class PreviewPassViewModel(
    context: Context,
    private val schedulerProvider: SchedulerProvider,
    private val onPreviewPassExpired: () -> Unit,
    private val onPreviewPassStarted: () -> Unit,
    private val previewPassFacade: PreviewPassFacade
) {
    private val analytics = PreviewPassAnalyticsSender(previewPassFacade)

    /**
     * The sign-in that the player's error started (request [SIGN_IN_REQUEST_CODE]) came back: a
     * viewer who signed in gets the stream again, as when a pass starts.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == SIGN_IN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onPreviewPassStarted()
        }
    }

    fun attach(playerEventSource: FoxPlayerEventSource): Disposable {
        val listener = object : PreviewPassListener {
            override fun onPreviewPassStarted(isOneTimePass: Boolean) {
                analytics.onPreviewPassStarted(isOneTimePass)
                schedulerProvider.ui().scheduleDirect { onPreviewPassStarted() }
            }

            override fun onPreviewPassExpired(isOneTimePass: Boolean) {
                analytics.onPreviewPassExpired(isOneTimePass)
                schedulerProvider.ui().scheduleDirect { onPreviewPassExpired() }
            }
        }
        previewPassFacade.setPreviewPassListener(listener)
        return CompositeDisposable(
            Observable.merge(playerEventSource.onPlaybackLoadError(), playerEventSource.onPlaybackError())
                .filter { it.isFatal && previewPassFacade.previewPassState == PreviewPassState.ExpiredPreviewPass }
                .observeOn(schedulerProvider.ui())
                .subscribe { previewPassFacade.onPreviewPassExpired() },
            Disposables.fromAction { previewPassFacade.setPreviewPassListener(PreviewPassAnalyticsSender(previewPassFacade)) }
        )
    }

    companion object {
        /** The request code a player screen starts its sign-in with. */
        const val SIGN_IN_REQUEST_CODE = 19393
    }
}
