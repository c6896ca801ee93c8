package com.privoza.delta.videoplayer

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import io.reactivex.Observable

/** A player's play-when-ready flag and playback state (one of Player.STATE_*) after a change. */
data class PlayerStateChange(val playWhenReady: Boolean, val playbackState: Int)

/** Every later change of the player's play-when-ready flag or playback state, until disposed. */
fun Player.onPlayerStateChanged(): Observable<PlayerStateChange> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        @Deprecated("ExoPlayer's own deprecation: it still reports both values in one call")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            emitter.onNext(PlayerStateChange(playWhenReady, playbackState))
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}

/** Every later playback error of the player, until disposed. */
fun Player.onPlayerError(): Observable<ExoPlaybackException> = Observable.create { emitter ->
    val listener = object : Player.Listener {
        override fun onPlayerError(error: ExoPlaybackException) {
            emitter.onNext(error)
        }
    }
    addListener(listener)
    emitter.setCancellable { removeListener(listener) }
}
