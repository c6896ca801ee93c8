package com.privoza.delta.videoplayer.mpf

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.jakewharton.rxrelay2.PublishRelay
import com.privoza.delta.analytics.reporter.video.DroppedFrameData
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import io.reactivex.Observable

/**
 * Passes the player's callbacks on as streams: the host activity hands it to the player as its
 * event listener (and to ExoPlayer as an analytics listener for dropped frames), and the screens
 * beside the player subscribe to it as their FoxPlayerEventSource.
 */
class RelayingFoxPlayerEventSource : FoxPlayerEventSource, FoxPlayer.EventListener, AnalyticsListener {

    private val playbackLoaded = PublishRelay.create<PlayerEvent>()
    private val playbackLoadErrors = PublishRelay.create<ErrorEvent>()
    private val playbackErrors = PublishRelay.create<ErrorEvent>()
    private val droppedFrames = PublishRelay.create<DroppedFrameData>()
    private val contentTicks = PublishRelay.create<PlayerEvent>()

    override fun onPlaybackLoaded(): Observable<PlayerEvent> = playbackLoaded

    override fun onPlaybackLoadError(): Observable<ErrorEvent> = playbackLoadErrors

    override fun onPlaybackError(): Observable<ErrorEvent> = playbackErrors

    override fun onDroppedFrames(): Observable<DroppedFrameData> = droppedFrames

    override fun onContentTick(): Observable<PlayerEvent> = contentTicks

    override fun onPlaybackLoaded(event: PlaybackEvent) = playbackLoaded.accept(event)

    override fun onPlaybackLoadError(event: ErrorEvent) = playbackLoadErrors.accept(event)

    override fun onPlaybackError(event: ErrorEvent) = playbackErrors.accept(event)

    override fun onVideoOnDemandContentTick(event: PlayerEvent) = contentTicks.accept(event)

    override fun onLiveContentTick(event: PlayerEvent) = contentTicks.accept(event)

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) =
        this.droppedFrames.accept(DroppedFrameData(droppedFrames, elapsedMs))
}
