/*
 * Turns the view model's stream of active sessions into player fragments in video_frame_epg. Only
 * PlayVideo sessions pass through, and a session counts as new when its id changes or when the
 * preview-pass sign-in differs from the one recorded at the last placement. Player parameters are
 * then fetched for each session. A failed fetch shows its error and is dropped so the stream keeps
 * running, and a newer session cancels a pending fetch. On the UI thread, the player replaces
 * whatever is in the frame, tagged with the session id, unless it is already showing under the
 * same sign-in or the state is saved.
 */
package com.privoza.delta.epg

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.previewpass.PreviewPassAnalyticsSender
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate
import com.privoza.delta.videoplayer.videosession.VideoSession
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * EPG v2: plays the guide's active video session in the guide's video frame. A session's player
 * is placed once (tagged with its video id), and again when the viewer's preview pass sign-in
 * changes; a stream that can't be loaded shows its error.
 */
class EpgVideoSessionViewDelegate @Inject constructor(
    private val viewTreeNode: ViewTreeNode,
    private val viewModel: EpgViewModel,
    private val schedulerProvider: SchedulerProvider,
    private val authManager: AuthManager,
    private val errorDisplayDelegate: ErrorDisplayDelegate,
    private val previewPassFacade: PreviewPassFacade
) : Policy {

    /**
     * Null until a player is placed. While it is null, every comparison with the current sign-in
     * fails, so repeats of the same id are not filtered out.
     */
    private var isUsingPreviewPass: Boolean? = null

    override fun apply(): Disposable =
        viewModel.activeVideoSession
            .ofType(VideoSession.PlayVideo::class.java)
            .distinctUntilChanged { old, new -> old.id == new.id && authManager.isLoggedInPreviewPass == isUsingPreviewPass }
            .switchMapMaybe { session ->
                viewModel.playerParameters(session).map { session to it }
                    .toMaybe()
                    .observeOn(schedulerProvider.ui())
                    .doOnError { error -> errorDisplayDelegate.showError(Status.Error(error).errorResponseCode) }
                    .onErrorComplete()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ (session, parameters) ->
                val fragmentManager = viewTreeNode.fragmentManager
                // The frame's fragment tag is the session id it was placed with, which is how a
                // repeated session is recognized.
                val isShowing = fragmentManager.findFragmentById(R.id.video_frame_epg)?.tag == session.id
                if ((!isShowing || authManager.isLoggedInPreviewPass != isUsingPreviewPass) && !fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction()
                        .replace(R.id.video_frame_epg, FoxPlayerFragment.newInstance(parameters), session.id)
                        .commit()
                    // This is recorded only when a transaction is committed, so a skipped
                    // placement keeps the old value and the next emission tries again.
                    isUsingPreviewPass = authManager.isLoggedInPreviewPass
                    if (isUsingPreviewPass == true) {
                        previewPassFacade.setPreviewPassListener(PreviewPassAnalyticsSender(previewPassFacade))
                    }
                }
            }, { error ->
                errorDisplayDelegate.showError(Status.Error(error).errorResponseCode)
            })
}
