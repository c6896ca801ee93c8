/*
 * Translates player, ad, slate, Nielsen and host lifecycle callbacks into named video analytics
 * events and hands each one, with a resolved property map, to the analytics listener that the
 * player supplies. Nearly every callback funnels through a small send helper into fireEvent, which
 * drops back-to-back repeats of the same event (except the periodic playing ticks), caches the
 * latest stream, ad, break and slate data, and reports on the main thread. The class also acts as
 * its own listener state and metrics source, so each request reads the flags and counters kept
 * here. Nothing is reported until onPlaybackLoaded has stored the player's analytics listener and
 * a context, and interruption reporting on stop depends on onPlaybackLoading having registered
 * this object as a lifecycle observer.
 */
package com.valroto.android.video.player.listener.segment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.AdEvent
import com.valroto.android.video.player.args.AssetEvent
import com.valroto.android.video.player.args.ParcelableEventListener
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.properties.VideoProperty
import kotlin.math.roundToInt
import kotlinx.android.parcel.Parcelize

/**
 * Listener that fires the Segment event data, sending video data through events.
 */
@Suppress("unused", "TooManyFunctions")
@Parcelize
class SegmentEventListener(private val _isAutoPlay: Boolean = false) : ParcelableEventListener(), LifecycleObserver,
    SegmentListenerState, FoxPlayerMetrics {

    /**
     * Seeded from the player in setupListener on every load, then flipped by each full-screen
     * click.
     */
    private var _isFullScreen: Boolean = false
    /**
     * Receiver of every report; stays null until the first FoxPlayer load, and reports made while
     * it is null are dropped silently.
     */
    private var foxVideoAnalyticsListener: FoxVideoAnalyticsListener? = null
    private var foxClientProperties: FoxClientProperties? = null
    /**
     * Guards PLAYBACK_STARTED so it goes out once per listener instance, even if onPlaybackLoaded
     * runs again.
     */
    private var initialPlaybackLoaded: Boolean = false
    /**
     * Content position in milliseconds, captured when VOD or live content ends; it is also what
     * getPosition reports.
     */
    private var lastContentPosition: Int = 0
    private var context: Context? = null
    /**
     * Drives both duplicate suppression in fireEvent and the choice between chapter start, break
     * and resume events.
     */
    private var lastEventFired: VideoEvent? = null
    private val podIdManager: PodIdManager by lazy { PodIdManager() }
    /**
     * Last non-null stream media seen by fireEvent; requests and the VOD completion check read
     * this cached copy.
     */
    private var streamAnalyticProperties: StreamMedia? = null
    private var _isResume: Boolean = false
    private var _isRestart: Boolean = false
    private var streamAdProperties: StreamAd? = null
    private var streamAdBreak: StreamBreak? = null
    private var streamSlate: StreamAssetInfo? = null
    /**
     * Wall-clock start of the current slate in epoch milliseconds, not a stream position.
     */
    private var lastSlatePosition: Long = 0
    /**
     * Milliseconds elapsed since the current slate started; sendSlateEvent reports it, rounded to
     * seconds, as the content position.
     */
    private var slateTime: Long = 0

    /**
     * Sentinel for "no position seen yet"; stream positions compared against it are never
     * negative.
     */
    private val defaultStartAndTickPosition = -1

    private var lastVodContentStart = defaultStartAndTickPosition
    private var lastVodContentTick = defaultStartAndTickPosition
    /**
     * Remains at the sentinel until a live event arrives, which lets playerInterruptedAsync tell
     * live playback from VOD.
     */
    private var lastLiveContentTick = defaultStartAndTickPosition
    private var lastAdPodStart = defaultStartAndTickPosition

    /**
     * Interruption type reported on lifecycle stop; null suppresses that report, and onStart
     * resets it to DEVICE_ACTION.
     */
    private var onStopInterruptionType: InterruptionType? = InterruptionType.DEVICE_ACTION

    private var _audioOnlyEnabled: Boolean = false

    private var _isContinuous: Boolean = false

    private var _lastBitRate: Int = 0
    private var _lastFrameRate: Int = 0
    private var _lastPlaybackSpeedRate: Float = 1.0F
    private var _lastResolution: String = ""
    /**
     * Seconds, rounded from the millisecond seek target of the most recent seek start.
     */
    private var _lastSeekPosition: Int = 0

    override fun onPause(event: PlayerEvent) {
        // no-op
    }

    override fun onResume(event: PlaybackEvent) {
        // no-op
    }

    override fun onPauseClicked(event: PlayerEvent) {
        // Once PLAYBACK_PAUSED has been sent, pressing pause again repeats the same event, which
        // fireEvent drops.
        sendPlayerEvent(VideoEvent.PLAYBACK_PAUSED, event)
    }

    override fun onPlayClicked(event: PlayerEvent) {
        // Resume is reported only directly after a pause, so a play press at any other moment
        // sends nothing.
        if (lastEventFired == VideoEvent.PLAYBACK_PAUSED) {
            sendPlayerEvent(VideoEvent.PLAYBACK_RESUMED, event)
        }
    }

    override fun onBufferingStarted(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_BUFFER_STARTED, event)
    }

    override fun onBufferingCompleted(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_BUFFER_COMPLETED, event)
    }

    override fun onSegmentSeekStart(event: PlayerEvent) {
        // Milliseconds to whole seconds, rounding half up: 90,600 ms becomes 90.6 and then 91, and
        // a null target becomes 0.
        _lastSeekPosition = (event.seekPosition?.let { it / 1000.0f } ?: 0.0f).roundToInt()
        sendPlayerEvent(VideoEvent.PLAYBACK_SEEK_STARTED, event)
    }

    override fun onSegmentSeekEnd(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.PLAYBACK_SEEK_COMPLETED, event)
    }

    override fun onPlaybackLoading(playbackEvent: PlaybackEvent) {
        // Registers for host lifecycle callbacks so onStart, onResume and onStop below receive
        // events; it must happen before the load so that stop interruptions are caught.
        playbackEvent.lifecycle?.addObserver(this)
    }

    override fun onPlaybackLoaded(playbackEvent: PlaybackEvent) {
        // Restart and continuous flags are refreshed on every load, while the resume flag below is
        // fixed at the first load.
        _isRestart = playbackEvent.fromRestart
        _isContinuous = playbackEvent.trackingData?.properties?.isContinuous == true
        val source = playbackEvent.source
        if (source is FoxPlayer) {
            // Runs on every load, so a later load replaces the analytics listener, client
            // properties and context with the ones the new player holds.
            setupListener(source, playbackEvent.context)
            if (!initialPlaybackLoaded) {
                // The playback counts as a resume when either the saved content position or the
                // bookmark is positive; missing values count as 0.
                _isResume = (playbackEvent.streamMedia?.contentPosition ?: 0) > 0 ||
                    (playbackEvent.streamMedia?.bookmarkSeconds ?: 0) > 0
                sendPlaybackEvent(VideoEvent.PLAYBACK_STARTED, playbackEvent)
                initialPlaybackLoaded = true
            }
        }
    }

    // VOD EVENTS
    override fun onVideoOnDemandContentStart(event: PlayerEvent) {
        // A second start at the same millisecond position is ignored; a null position always
        // passes this check, because null never equals an Int.
        if (event.contentPosition?.toInt() != lastVodContentStart) {
            when {
                // Position 0 means a fresh start, a start right after an ad break is a break
                // return, and anything else (including a null position) is a resume.
                event.contentPosition?.toInt() == 0 ->
                    sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_START, event)
                lastEventFired == VideoEvent.AD_BREAK_COMPLETED ->
                    sendPlayerEvent(VideoEvent.CONTENT_START_CHAPTER_BREAK, event)
                else -> sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_RESUME, event)
            }
        }
        // A null position is stored as 0, so a following start at position 0 is then treated as a
        // repeat.
        lastVodContentStart = event.contentPosition?.toInt() ?: 0
    }

    override fun onVideoOnDemandContentTick(event: PlayerEvent) {
        // Ticks that repeat the previous position or sit at exactly 0 are skipped, while a null
        // position passes both checks and is stored as 0.
        if (event.contentPosition?.toInt() != lastVodContentTick&&
            event.contentPosition?.toInt() != 0
        ) {
            sendPlayerEvent(VideoEvent.CONTENT_PLAYING, event)
            lastVodContentTick = event.contentPosition?.toInt() ?: 0
        }
    }

    override fun onVideoOnDemandContentEnd(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
        // Kept in milliseconds for the completion check in onVideoOnDemandContentComplete.
        lastContentPosition = event.contentPosition?.toInt() ?: 0
    }

    override fun onVideoOnDemandContentComplete(event: PlayerEvent) {
        // Difference in milliseconds between the last end position and the stream duration; for
        // example 3,599,995 minus 3,600 s × 1000 gives −5, which is below 10. With no cached
        // duration the difference is 0.
        with(
            lastContentPosition - (
                streamAnalyticProperties?.durationInSeconds?.let { (it * 1000).toInt() }
                    ?: lastContentPosition
                )
        ) {
            if (this < 10) {
                // If CONTENT_COMPLETED was the last event sent, fireEvent drops this repeat.
                sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
            }
        }

        sendPlayerEvent(VideoEvent.PLAYBACK_COMPLETED, event)
    }

    override fun setOnFragmentStopInterruptionType(interruptionType: InterruptionType?) {
        onStopInterruptionType = interruptionType
    }

    /*
     * LIVE EVENTS
     */
    override fun onLiveContentStart(event: PlayerEvent) {
        // After an ad break or a slate, live content counts as a return from a break; otherwise it
        // is a chapter start and seeds the live tick position.
        if (lastEventFired == VideoEvent.AD_BREAK_COMPLETED || lastEventFired == VideoEvent.VIDEO_SLATE_COMPLETED) {
            sendPlayerEvent(VideoEvent.CONTENT_START_CHAPTER_BREAK, event)
        } else {
            lastLiveContentTick = event.contentPosition?.toInt() ?: 0
            sendPlayerEvent(VideoEvent.CONTENT_STARTED_CHAPTER_START, event)
        }
    }

    override fun onLiveContentTick(e: PlayerEvent) {
        // Every live tick is reported; the stored position feeds interruption reports.
        lastLiveContentTick = e.contentPosition?.toInt() ?: 0
        sendPlayerEvent(VideoEvent.CONTENT_PLAYING, e)
    }

    override fun onLiveContentBoundary(event: PlayerEvent) {
        // Uses the stored context and no stream media, so the fields cached from earlier events
        // supply the properties.
        sendEvent(VideoEvent.PLAYBACK_COMPLETED)
        val debugMessage =
            "videoEvent name: %s | streamMedia hash: %s".format(
                VideoEvent.PLAYBACK_COMPLETED.key, event.streamMedia?.hashCode() ?: 0
            )
        Log.d("streamMediaDebug", debugMessage)
        // Announces the next program at the boundary; the continuous flag is set only once this
        // call returns.
        sendPlayerEvent(VideoEvent.PLAYBACK_STARTED, event)
        _isContinuous = true
    }

    override fun onLiveContentEnd(event: PlayerEvent) {
        sendPlayerEvent(VideoEvent.CONTENT_COMPLETED, event)
        lastContentPosition = event.contentPosition?.toInt() ?: 0
        lastLiveContentTick = event.contentPosition?.toInt() ?: 0
    }

    /*
     * NIELSEN
     */
    override fun onNielsenDTVRChanged(position: Long, url: String?) {
        // Any event show type that parses to 4 suppresses tag reporting; a missing or non-numeric
        // value lets tags through.
        val isShowType4 = streamAnalyticProperties?.eventShowType?.toIntOrNull() == 4
        if (isShowType4) return
        url?.let {
            // Bypasses fireEvent, so tags are never de-duplicated, don't update lastEventFired and
            // are reported on the calling thread.
            foxVideoAnalyticsListener?.onEventFired(
                VideoEvent.NIELSEN_ID3_TAG_DETECTED.key,
                mapOf(VideoProperty.NIELSEN_ID3_TAG.key to it)
            )
        }
    }

    // AD EVENTS
    override fun onAdPodStart(adEvent: AdEvent) {
        // Several pod-start callbacks at the same content position produce a single
        // AD_BREAK_STARTED.
        if (adEvent.contentPosition?.toInt() != lastAdPodStart) {
            sendAdEvent(VideoEvent.AD_BREAK_STARTED, adEvent)
        }
        lastAdPodStart = adEvent.contentPosition?.toInt() ?: 0
    }

    override fun onAdStart(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_STARTED, adEvent)
    }

    override fun onAdSkipped(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_SKIPPED, adEvent)
    }

    override fun onAdTick(adEvent: AdEvent) {
        // Ad ticks always pass duplicate suppression in fireEvent, so every tick is reported.
        sendAdEvent(VideoEvent.AD_PLAYING, adEvent)
    }

    override fun onAdEnd(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_COMPLETED, adEvent)
    }

    override fun onAdPodEnd(adEvent: AdEvent) {
        sendAdEvent(VideoEvent.AD_BREAK_COMPLETED, adEvent)
    }

    /*
     * SLATE EVENTS
     */
    override fun onBlackoutSlateStart(event: AssetEvent) {
        // All six slate kinds share this start, tick and end pattern and map onto the same three
        // slate events.
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onBlackoutSlateTick(event: AssetEvent) {
        // For example, a tick 4,600 ms after the start reports 5 seconds once sendSlateEvent
        // rounds it.
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onBlackoutSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onCommercialBreakSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onCommercialBreakSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onCommercialBreakSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventEndSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventEndSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventEndSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventExitSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventExitSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventExitSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventSoonSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventSoonSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventSoonSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onEventOffAirSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onEventOffAirSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onEventOffAirSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    override fun onNoContentSlateStart(event: AssetEvent) {
        slateTime = 0
        lastSlatePosition = System.currentTimeMillis()
        sendSlateEvent(VideoEvent.VIDEO_SLATE_STARTED, event)
    }

    override fun onNoContentSlateTick(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_PLAYING, event)
    }

    override fun onNoContentSlateEnd(event: AssetEvent) {
        slateTime = System.currentTimeMillis() - lastSlatePosition
        sendSlateEvent(VideoEvent.VIDEO_SLATE_COMPLETED, event)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Restores the default after the host starts again, undoing any null or custom type set
        // for the previous stop.
        onStopInterruptionType = InterruptionType.DEVICE_ACTION
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Uses the stored context, so nothing is sent if playback never loaded.
        if (lastEventFired == VideoEvent.PLAYBACK_PAUSED ||
            lastEventFired == VideoEvent.PLAYBACK_INTERRUPTED
        ) {
            sendEvent(VideoEvent.PLAYBACK_RESUMED)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (onStopInterruptionType != null) {
            // Null is passed as the context, so the report depends entirely on the context stored
            // by setupListener.
            playerInterruptedAsync(null, onStopInterruptionType!!)
        }
    }

    // region Metrics Override

    override fun getAudioOnlyEnabled(): Boolean = _audioOnlyEnabled

    override fun getBitRate(): Int = _lastBitRate

    override fun getFrameRate(): Int = _lastFrameRate

    override fun isFullScreen(): Boolean = _isFullScreen

    override fun getPlaybackSpeedRate(): Float = _lastPlaybackSpeedRate

    override fun getResolution(): String = _lastResolution

    override fun getSeekPosition(): Int = _lastSeekPosition
    /**
     * Milliseconds, unlike getSeekPosition, which reports seconds.
     */
    override fun getPosition(): Int = lastContentPosition
    // endregion

    // region Lifecycle Override
    // used for background interruptions
    fun playerInterruptedAsync(
        context: Context? = null,
        interruptionType: InterruptionType
    ) {
        // Interruptions are not reported while audio-only mode is on; the stored context takes
        // priority over the argument.
        if (!audioOnlyEnabled) {
            (this.context ?: context)?.let {
                // Position uses truncating division rather than rounding: a VOD tick at 12,999 ms
                // reports 12, and with no tick at all −1 / 1000 gives 0.
                fireEvent(
                    VideoEvent.PLAYBACK_INTERRUPTED,
                    context = it,
                    contentPosition = if (lastLiveContentTick == defaultStartAndTickPosition)
                        lastVodContentTick / 1000 else lastLiveContentTick / 1000,
                    interruptionType = interruptionType
                )
            }
        }
    }

    // endregion

    // region Event Collection
    override fun onBitRateChanged(bitRate: Int) {
        _lastBitRate = bitRate
    }

    override fun onFrameRateChanged(context: Context?, frameRate: Float) {
        // Truncates toward zero, so 29.97 fps is stored as 29.
        _lastFrameRate = frameRate.toInt()
    }

    override fun onFullScreenClicked(event: PlayerEvent) {
        _isFullScreen = !_isFullScreen
    }

    override fun onPlaybackSpeedChanged(speed: Float) {
        _lastPlaybackSpeedRate = speed
    }

    override fun onResolutionChanged(resolution: String?) {
        _lastResolution = resolution ?: ""
    }

    override fun onAudioOnlyEnabled(event: PlayerEvent) {
        _audioOnlyEnabled = true
    }

    override fun onAudioOnlyDisabled(event: PlayerEvent) {
        _audioOnlyEnabled = false
    }
    // endregion

    // region Event Dispatch
    private fun sendEvent(videoEvent: VideoEvent) {
        // Silently does nothing until setupListener has stored a context.
        context?.let { fireEvent(videoEvent, it) }
    }

    private fun sendPlaybackEvent(videoEvent: VideoEvent, playbackEvent: PlaybackEvent) {
        fireEvent(
            videoEvent,
            playbackEvent.context,
            playbackEvent.contentPosition?.toSeconds(),
            playbackEvent.streamMedia
        )

        val debugMessage =
            "videoEvent name: %s | streamMedia hash: %s".format(videoEvent.key, playbackEvent.streamMedia?.hashCode() ?: 0)
        Log.d("streamMediaDebug", debugMessage)
    }

    private fun sendPlayerEvent(videoEvent: VideoEvent, playerEvent: PlayerEvent) {
        fireEvent(
            videoEvent,
            playerEvent.context,
            playerEvent.contentPosition?.toSeconds(),
            playerEvent.streamMedia
        )
        val debugMessage = "videoEvent name: %s | streamMedia hash: %s".format(videoEvent.key, playerEvent.streamMedia?.hashCode() ?: 0)
        Log.d("streamMediaDebug", debugMessage)
    }

    private fun sendAdEvent(videoEvent: VideoEvent, adEvent: AdEvent) {
        fireEvent(
            videoEvent,
            adEvent.context,
            adEvent.contentPosition?.toSeconds(),
            adEvent.streamMedia,
            adEvent.ad,
            adEvent.brk
        )
        val debugMessage =
            "videoEvent name: %s | streamMedia hash: %s".format(videoEvent.key, adEvent.streamMedia?.hashCode() ?: 0)
        Log.d("streamMediaDebug", debugMessage)
    }

    private fun sendSlateEvent(videoEvent: VideoEvent, event: AssetEvent) {
        fireEvent(
            videoEvent,
            event.context,
            slateTime.toSeconds(),
            streamSlate = event.streamAssetInfo
        )
    }
    // endregion

    // region Internal Setup
    private fun setupListener(foxPlayer: FoxPlayer, context: Context?) {
        _isFullScreen = foxPlayer.isFullScreen
        foxVideoAnalyticsListener = foxPlayer.foxVideoAnalyticsListener
        foxClientProperties = foxPlayer.foxClientProperties
        // The context may be null, in which case each event must carry its own context to be
        // reported.
        this.context = context
    }
    // endregion

    // region Misc Helpers

    override val isAutoplay: Boolean get() = _isAutoPlay

    override val isContinuous: Boolean? get() = _isContinuous

    override val isRestart: Boolean get() = _isRestart

    override val isResume: Boolean get() = _isResume

    // repeated events are dropped, except for the periodic "playing" ticks
    private fun fireEvent(
        event: VideoEvent,
        context: Context?,
        contentPosition: Int? = null,
        streamAnalyticProperties: StreamMedia? = null,
        streamAd: StreamAd? = null,
        streamBreak: StreamBreak? = null,
        streamSlate: StreamAssetInfo? = null,
        interruptionType: InterruptionType? = null
    ) {
        // Reporting is skipped when the event matches the last one sent, except for the three
        // playing ticks, which always pass.
        if (event != lastEventFired ||
            event == VideoEvent.AD_PLAYING ||
            event == VideoEvent.CONTENT_PLAYING ||
            event == VideoEvent.VIDEO_SLATE_PLAYING
        ) {
            // Only non-null arguments overwrite the cache, so an event without ad or slate data
            // still reports the most recent ones.
            streamAnalyticProperties?.let { this.streamAnalyticProperties = it }
            streamAd?.let { this.streamAdProperties = it }
            streamBreak?.let { this.streamAdBreak = it }
            streamSlate?.let { this.streamSlate = it }

            (context ?: this.context)?.let { eventContext ->
            val report = Runnable {
                // When posted from a background thread, the cached fields are read when the
                // runnable runs, so a later event may have replaced them by then.
                val request = AnalyticRequest(
                    event = event,
                    context = eventContext,
                    contentPosition = contentPosition,
                    streamAnalyticProperties = this.streamAnalyticProperties,
                    streamAd = this.streamAdProperties,
                    podIdManager = this.podIdManager,
                    segmentListenerState = this,
                    streamBreak = this.streamAdBreak,
                    streamSlate = this.streamSlate,
                    interruptionType = interruptionType,
                    clientProperties = foxClientProperties,
                    foxPlayerMetrics = this
                )
                // The request gathers state from this object in its listener-state and metrics
                // roles as well as the caches, and turns it into the property map.
                foxVideoAnalyticsListener?.onEventFired(event.key, request.resolveProperties())
            }
            // Callers on the main thread report synchronously; any other thread posts the report
            // to the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) report.run()
            else Handler(Looper.getMainLooper()).post(report)
            }

            // Runs even when no context was available and nothing was reported, so such an event
            // still counts as fired for pod tracking and duplicate suppression.
            podIdManager.eventFired(event)
            lastEventFired = event
        }
    }

    /**
     * Milliseconds to seconds, rounding half up: 12,499 gives 12 and 12,500 gives 13.
     */
    private fun Long.toSeconds(): Int = (this / 1000.0f).roundToInt()

    // endregion
}
