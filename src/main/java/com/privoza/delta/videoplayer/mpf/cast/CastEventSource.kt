package com.privoza.delta.videoplayer.mpf.cast

import com.privoza.delta.videoplayer.googlecast.model.CastVideoProgress
import com.valroto.android.video.player.args.ErrorEvent
import io.reactivex.Observable

/**
 * Events of the cast session that the player's cast screens run, for whoever follows casting.
 */
interface CastEventSource {

    /** Cast states as the framework numbers them (1 no devices .. 4 connected). */
    fun onCastStateChanged(): Observable<Int>

    fun onCastProgressUpdated(): Observable<CastVideoProgress>

    /** Failures to load or resume the cast playback. */
    fun onCastError(): Observable<ErrorEvent>
}
