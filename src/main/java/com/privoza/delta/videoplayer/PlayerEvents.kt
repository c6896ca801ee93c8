package com.privoza.delta.videoplayer

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import io.reactivex.Observable

/** A change of the player's state: whether it plays when ready, and its playback state. */
data class PlayerStateChange(val playWhenReady: Boolean, val playbackState: Int)

/** The player's state changes while subscribed; the listener is removed on dispose. */
@Suppress("DEPRECATION")
fun Player.onPlayerStateChanged(): Observable<PlayerStateChange> = Observable.create { emitter ->
    val listener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            emitter.onNext(PlayerStateChange(playWhenReady, playbackState))
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}

/** The player's errors while subscribed; the listener is removed on dispose. */
@Suppress("DEPRECATION")
fun Player.onPlayerError(): Observable<ExoPlaybackException> = Observable.create { emitter ->
    val listener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            emitter.onNext(error)
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}
