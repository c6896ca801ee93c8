package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.analytics.reporter.video.DroppedFrameData
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.Observable

/**
 * The events of the player a screen hosts, as streams: what screens beside the player (the live
 * guide, preview pass, metrics) subscribe to.
 */
interface FoxPlayerEventSource {

    fun onPlaybackLoaded(): Observable<PlayerEvent>

    fun onPlaybackLoadError(): Observable<ErrorEvent>

    fun onPlaybackError(): Observable<ErrorEvent>

    fun onDroppedFrames(): Observable<DroppedFrameData>

    /** The player's content ticks, of on-demand and live content alike. */
    fun onContentTick(): Observable<PlayerEvent>

    /** The viewer's seeks (scrubs, skips, restarts), with the position each one started from. */
    fun onSeek(): Observable<Long>
}
