/*
 * Bridges the player's cast callbacks to Rx: each state, progress or error callback pushes its
 * value into one of three PublishRelays, and the CastEventSource getters hand out those same
 * relays as Observables. A relay keeps no value, so a subscriber sees only events that come after
 * it subscribes.
 */
package com.privoza.delta.videoplayer.mpf.cast

import com.jakewharton.rxrelay2.PublishRelay
import com.privoza.delta.videoplayer.googlecast.model.CastVideoProgress
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity.FoxCastEventListener
import io.reactivex.Observable

/**
 * Handed to the player's cast screens as their listener, and relays what they report to the
 * subscribers of [CastEventSource].
 */
class RelayingCastEventSource :
    CastEventSource,
    FoxCastEventListener.FoxCastRemoteMediaClientCallback,
    FoxCastEventListener.FoxCastStateListener,
    FoxCastEventListener.FoxCastSessionManagerListener,
    FoxCastEventListener.FoxCastRemoteMediaClientProgressListener,
    FoxCastEventListener.FoxCastMessageReceivedCallback {

    /**
     * Relays, unlike subjects, never complete or fail: an error event is delivered as a plain
     * value, so every stream stays open after a cast failure.
     */
    private val castStates = PublishRelay.create<Int>()
    private val progress = PublishRelay.create<CastVideoProgress>()
    private val errors = PublishRelay.create<ErrorEvent>()

    override fun onCastStateChanged(): Observable<Int> = castStates

    override fun onCastProgressUpdated(): Observable<CastVideoProgress> = progress

    override fun onCastError(): Observable<ErrorEvent> = errors

    override fun onFoxCastStateChanged(state: Int) = castStates.accept(state)

    override fun onFoxCastProgressUpdated(progress: Long, duration: Long) =
        this.progress.accept(CastVideoProgress(progress, duration))

    override fun onFoxCastPlaybackLoadError(error: ErrorEvent) = errors.accept(error)

    /**
     * Load and resume failures go to the one error stream, with nothing to tell them apart.
     */
    override fun onFoxCastResumeError(error: ErrorEvent) = errors.accept(error)
}
