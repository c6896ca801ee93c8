/*
 * Each player callback is pushed into one of eleven PublishRelays, and each stream method returns
 * its relay, so callbacks and subscribers meet only through these fields. A PublishRelay keeps no
 * past values and never completes or errors. A subscriber sees only the events after it
 * subscribes, delivered on the thread that made the callback. The streams stay open for as long as
 * this object lives.
 */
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
    private val seeks = PublishRelay.create<Long>()
    private val playbackLoading = PublishRelay.create<PlayerEvent>()
    private val videoEnded = PublishRelay.create<PlayerEvent>()
    private val audioOnly = PublishRelay.create<Boolean>()
    private val playClicks = PublishRelay.create<PlayerEvent>()
    private val pauseClicks = PublishRelay.create<PlayerEvent>()

    /**
     * This returns the relay itself, so every caller shares one hot stream.
     */
    override fun onPlaybackLoaded(): Observable<PlayerEvent> = playbackLoaded

    override fun onPlaybackLoadError(): Observable<ErrorEvent> = playbackLoadErrors

    override fun onPlaybackError(): Observable<ErrorEvent> = playbackErrors

    override fun onDroppedFrames(): Observable<DroppedFrameData> = droppedFrames

    override fun onContentTick(): Observable<PlayerEvent> = contentTicks

    override fun onSeek(): Observable<Long> = seeks

    /** The player starts loading a stream's playback. */
    fun onPlaybackLoading(): Observable<PlayerEvent> = playbackLoading

    /** An on-demand video played to its end. */
    fun onVideoEnded(): Observable<PlayerEvent> = videoEnded

    /** The viewer turned audio-only playback on (true) or off (false). */
    fun onAudioOnlyChanged(): Observable<Boolean> = audioOnly

    /**
     * Play and pause clicks get separate relays, unlike audio-only, so each keeps its own event
     * object.
     */
    fun onPlayClicked(): Observable<PlayerEvent> = playClicks

    fun onPauseClicked(): Observable<PlayerEvent> = pauseClicks

    /**
     * The PlaybackEvent goes into the PlayerEvent relay, so subscribers see it only as a
     * PlayerEvent.
     */
    override fun onPlaybackLoaded(event: PlaybackEvent) = playbackLoaded.accept(event)

    override fun onPlaybackLoadError(event: ErrorEvent) = playbackLoadErrors.accept(event)

    override fun onPlaybackError(event: ErrorEvent) = playbackErrors.accept(event)

    override fun onVideoOnDemandContentTick(event: PlayerEvent) = contentTicks.accept(event)

    /**
     * Live and on-demand ticks share one relay, so a subscriber cannot tell them apart by the
     * stream alone.
     */
    override fun onLiveContentTick(event: PlayerEvent) = contentTicks.accept(event)

    override fun onPlayerSeekEvents(seekTo: Long) = seeks.accept(seekTo)

    override fun onPlaybackLoading(event: PlaybackEvent) = playbackLoading.accept(event)

    override fun onVideoOnDemandContentComplete(event: PlayerEvent) = videoEnded.accept(event)

    /**
     * The event object is dropped; only the on or off direction reaches subscribers.
     */
    override fun onAudioOnlyEnabled(event: PlayerEvent) = audioOnly.accept(true)

    override fun onAudioOnlyDisabled(event: PlayerEvent) = audioOnly.accept(false)

    override fun onPlayClicked(event: PlayerEvent) = playClicks.accept(event)

    override fun onPauseClicked(event: PlayerEvent) = pauseClicks.accept(event)

    /**
     * this. is needed because the droppedFrames parameter shadows the relay. eventTime is not
     * passed on, only the count and the elapsed time.
     */
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) =
        this.droppedFrames.accept(DroppedFrameData(droppedFrames, elapsedMs))
}
