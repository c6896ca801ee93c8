/*
 * Relays player lifecycle, metadata, playback and seek callbacks to Conviva video analytics,
 * keeping one cached ConvivaVideoAnalytics instance at a time. The loading callbacks
 * (onMetadataLoading, onPlaybackLoading, onResumePlayback) initialise the SDK, register the
 * lifecycle observer and open a session. Opening a session also attaches an ExoPlayer analytics
 * listener and keeps a closure that removes it. onPlaybackLoaded captures the player and its
 * stats, which the periodic onConvivaCallbackUpdate and the seek reporting need before they report
 * anything. Pause, VOD completion and destroy lead to releaseConvivaAnalytics, which detaches the
 * listener, ends the session, releases the SDK and clears the cache so the next getter call builds
 * a fresh instance.
 */
package com.valroto.android.video.player.listener.conviva

import com.valroto.android.video.player.R

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaVideoAnalytics
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.args.ErrorEvent
import com.valroto.android.video.player.args.MetadataEvent
import com.valroto.android.video.player.args.PlaybackEvent
import com.valroto.android.video.player.args.PlayerEvent
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.logging.FoxLogUtil
import kotlin.math.roundToInt

/**
 * convivaEventListener is the lifecycle observer that startConvivaInstance adds and onDestroy
 * removes, and customerKey is the key passed to ConvivaAnalytics.init.
 */
class ConvivaEventDelegate(private val convivaEventListener: ConvivaEventListener,
                           private val customerKey: String,
                           private val gatewayUrl: String?,
                           private val logLevel: FoxConvivaConstants.LogLevel?){

    /**
     * Multiplier that turns the value given to onBitRateChanged into the unit reported as
     * Conviva.playback_bitrate, so 4_800_000 becomes 4800.
     */
    private val CONVERT_TO_KBPS = 0.001f
    /**
     * Cached session object; null means no session is open, which onResumePlayback uses to decide
     * whether to start one.
     */
    private var _videoAnalytics: ConvivaVideoAnalytics? = null
    /**
     * Set in onPlaybackLoaded; while null, onConvivaCallbackUpdate and onDispatchPlayerSeekEvents
     * report nothing.
     */
    private var _foxPlayer: FoxPlayer? = null
    private var _foxPlayerStats: FoxPlayerStats? = null
    /**
     * Last rounded value from onBitRateChanged, starting at 0 until the first change arrives.
     */
    private var _bitRate = 0
    /**
     * Detaches the ExoPlayer listener attached by createConvivaSession; it is invoked and cleared
     * before a new listener is attached and on release, so at most one listener stays registered.
     */
    private var _removeExoListener: (() -> Unit)? = null

    /**
     * Builds the instance lazily and caches it, so every reporting method shares one session
     * object until releaseConvivaAnalytics clears it.
     */
    fun getConvivaVideoAnalytics(context: Context): ConvivaVideoAnalytics? {
        if (_videoAnalytics == null) {
            _videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context)
        }

        return _videoAnalytics
    }

    /**
     * onResumePlayback
     * @param event
     * @param contentInfo
     */
    fun onResumePlayback(event: PlaybackEvent,
                         contentInfo: MutableMap<String, Any>,
                         loadSession: (String, PlaybackEvent) -> Unit) {
        debugLog("onResumePlayback")
        // Acts only when no session is cached, so resuming an active session reports nothing new;
        // if streamMedia is null the SDK is still initialised but no session is created.
        if (_videoAnalytics == null) {
            startConvivaInstance(event.context, event.lifecycle)
            val streamMedia = event.streamMedia
            if (streamMedia != null) {
                // Writes into the caller's map, so the URL (or the fallback text) is part of the
                // info sent with reportPlaybackRequested.
                contentInfo["selectorUrl"] = streamMedia.linkPlatformUrl ?: "ERROR: URL IS UNKNOWN"
                createConvivaSession("onResumePlayback", event, contentInfo)
                loadSession.invoke("onResumePlayback", event)
            }
        }
    }

    /**
     * Periodic metric push that reads the bitrate stored by onBitRateChanged and the stats object
     * built in onPlaybackLoaded; any exception is logged and swallowed so one failed update does
     * not stop later ones.
     */
    fun onConvivaCallbackUpdate() {
        try {
            val player = _foxPlayer
            if (player != null) {
                _videoAnalytics?.reportPlaybackMetric("Conviva.playback_bitrate", _bitRate)
                Log.d("onConvivaCallBackUpdate", "bit rate - $_bitRate")
                _foxPlayerStats?.let {
                    // Refreshes the stats before currentPosition is read, so the reported head
                    // time reflects the player's current state.
                    it.sync()
                    _videoAnalytics?.reportPlaybackMetric("Conviva.playback_head_time", it.currentPosition)
                    Log.d("onConvivaCallBackUpdate", "current position - ${it.currentPosition}")
                    _videoAnalytics?.reportPlaybackMetric(
                        "Conviva.playback_buffer_length",
                        when(player.mediaType) {
                            StreamMedia.MediaType.Live -> {
                                it.currentBufferedPosition().toInt()
                            }
                            StreamMedia.MediaType.VideoOnDemand -> {
                                it.currentBufferLength().toInt()
                            }
                            else -> -1
                        }
                    )
                    if (player.mediaType == StreamMedia.MediaType.Live) {
                        Log.d("onConvivaCallBackUpdate", "current buffered position- ${it.currentBufferedPosition().toInt()}")
                    } else {
                        Log.d("onConvivaCallBackUpdate", "current buffered length - ${it.currentBufferLength().toInt()}")
                    }
                }
            }
        } catch (exception: java.lang.Exception) {
            Log.e("onConvivaCallBackUpdate", "conviva callback - ${exception.localizedMessage}")
        }
    }

    fun onVodContentComplete(event: PlayerEvent) {
        debugLog("onVodContentComplete")
        val videoAnalytics = _videoAnalytics
        // Releases only when the instance carries metadata info. Nothing is built here when no
        // instance is cached.
        if (videoAnalytics?.metadataInfo != null) {
            releaseConvivaAnalytics()
        }
    }

    /**
     * onFrameRateChanged
     * @param context
     * @param newFrameRate
     */
    fun onFrameRateChanged(context: Context, newFrameRate: Float) {
        debugLog("onFrameRateChanged")
        val videoAnalytics = _videoAnalytics
        if (videoAnalytics != null) {
            // Truncates toward zero, so a rate of 29.97 is reported as 29.
            val frameRate = newFrameRate.toInt()
            val data = mapOf(
                Pair("Conviva.encodedFrameRate", frameRate)
            )
            videoAnalytics.reportPlaybackMetric("Conviva.playback_frame_rate", frameRate)
            videoAnalytics.reportPlaybackEvent("onFrameRateChanged", data)
            Log.d("DEBUG_MPF_ANDROID", "onFrameRateChange() conviva update newFrameRate: $frameRate")
        } else {
            Log.e("AndroidMPF", "ConvivaEventDelegate::onFrameRateChanged => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
        }
    }

    /**
     * onDispatchPlayerSeekEvents
     * @param seekStartContentPosition
     */
    fun onDispatchPlayerSeekEvents(seekStartContentPosition: Long) {
        try {
            if (_foxPlayer != null) {
                // convert seek start content position from long to int (Conviva only accepts int)
                val seekStartContentPositionInt =
                    if (seekStartContentPosition >= Int.MIN_VALUE && seekStartContentPosition <= Int.MAX_VALUE)
                         seekStartContentPosition.toInt()
                    else 0

                // update Conviva the seek happened
                Log.d("DEBUG_MPF_ANDROID", "onDispatchPlayerSeekEvents Conviva Reports: $seekStartContentPositionInt")
                _videoAnalytics?.reportPlaybackMetric("Conviva.playback_seek_started", seekStartContentPositionInt)
                // Seek end is reported right after seek start, so each dispatch marks a complete
                // seek in one step.
                _videoAnalytics?.reportPlaybackMetric("Conviva.playback_seek_ended")
            }
        }
        catch (error: Exception) {
            Log.e("AndroidMPF", "ConvivaEventDelegate::onDispatchPlayerSeekEvents => ERROR: Attempting to report to Conviva${error.localizedMessage}")
        }

    }

    /**
     * onPlaybackTimelineLoading
     * @param event
     */
    fun onPlaybackTimelineLoading(event: PlaybackEvent) {
        debugLog("onPlaybackTimelineLoading")
        // Reports only when the event carries ad data; calling the getter builds an instance if
        // none is cached.
        event.ads?.let {
            val videoAnalytics = getConvivaVideoAnalytics(event.context)
            if (videoAnalytics != null) {
                val adPodSize = it.breakSize
                val adSize = it.adSize
                val data = mapOf(
                    Pair("adPodSize", adPodSize),
                    Pair("adSize", adSize)
                )

                // [ConvivaEvent_METADATA_PLATFORM_LOADING]
                // =====================================
                videoAnalytics.reportPlaybackEvent("onPlaybackTimelineLoading", data)
            } else {
                Log.e("AndroidMPF", "ConvivaEventDelegate::onPlaybackTimelineLoading => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
            }
        }
    }

    /**
     * onPlaybackTimelineLoaded
     * @param event
     */
    fun onPlaybackTimelineLoaded(event: PlaybackEvent) {
        debugLog("onPlaybackTimelineLoaded")
        val videoAnalytics = getConvivaVideoAnalytics(event.context)
        if (videoAnalytics != null) {
            // [ConvivaEvent_METADATA_PLATFORM_LOADED]
            // =====================================
            videoAnalytics.reportPlaybackEvent("onPlaybackTimelineLoaded")
        } else {
            Log.e("AndroidMPF", "ConvivaEventDelegate::onPlaybackTimelineLoaded => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
        }
    }

    /**
     * onMetadataLoading
     * start reporting
     * @param event
     */
    fun onMetadataLoading(event: MetadataEvent) {
        val context = event.context

        debugLog("onMetadataLoading")
        // Error retries keep the current session instead of releasing and recreating it.
        if (!event.isErrorRetry) {
            // ensure clean start
            releaseConvivaAnalytics()

            // NOTE: SDK must be initialized before reporting ConvivaEvent_METADATA_PLATFORM_LOADING
            // ======================================================================================
            startConvivaInstance(context, event.lifecycle)

            // [ConvivaEvent_METADATA_PLATFORM_LOADING]
            // ======================================================================================
            // Create data object
            val data = mutableMapOf<String, Any>(
                "debug" to event.isDebugMode
            )

            // Report event
            createConvivaSession("onMetadataLoading", event, data)
        }
    }

    /**
     * onMetadataLoaded
     * @param event
     */
    fun onMetadataLoaded(event: MetadataEvent) {
        debugLog("onMetadataLoaded")
        val videoAnalytics = getConvivaVideoAnalytics(event.context)
        if (videoAnalytics != null) {
            // [ConvivaEvent_METADATA_PLATFORM_LOADED]
            // =====================================
            videoAnalytics.reportPlaybackEvent("onMetadataLoaded")
        } else {
            Log.e("AndroidMPF", "ConvivaEventDelegate::onMetadataLoaded => ERROR: Attempting to report playback event but could not because there is no ConvivaVideoAnalytics object")
        }
    }

    /**
     * onMetadataLoadError
     * @param event
     * @param logError
     */
    fun onMetadataError(event: ErrorEvent, logError: (String, ErrorEvent) -> Unit) {
        debugLog("onMetadataLoadError")
        // [ConvivaEvent_ERROR]
        // ======================================================================================
        logError.invoke("onMetadataLoadError", event)
    }

    /**
     * onBitRateChanged
     * @param bitRate
     */
    fun onBitRateChanged(bitRate: Int) {
        // Rounds half up after scaling; for example 1500 becomes 1.5 and then 2.
        _bitRate = (bitRate * CONVERT_TO_KBPS).roundToInt()
    }

    /**
     * onPlaybackLoading
     * start reporting On Playback Loading
     * @param event
     */
    fun onPlaybackLoading(event: PlaybackEvent, contentInfo: MutableMap<String, Any>) {
        debugLog("onPlaybackLoading")
        // [ConvivaEvent_MEDIA_PLATFORM_LOADING]
        // ======================================================================================
        startConvivaInstance(event.context, event.lifecycle)

        // Report event
        event.streamMedia?.let {
            contentInfo["selectorUrl"] = it.linkPlatformUrl ?: "ERROR: URL IS UNKNOWN"
            createConvivaSession("onPlaybackLoading", event, contentInfo)
        } ?: run {
            Log.e("AndroidMPF", "StreamMedia is null")
        }
    }

    fun onPlaybackLoaded(event: PlaybackEvent, loadSession: (String, PlaybackEvent) -> Unit) {
        debugLog("onPlaybackLoaded")
        // The callback runs before the player is captured, so it sees the state from before this
        // load.
        loadSession.invoke("onPlaybackLoaded", event)
        _foxPlayer = ConvivaEventHelper.getFoxPlayerFromEvent(event)
        // The stats object is bound to the main looper and is read later by
        // onConvivaCallbackUpdate.
        _foxPlayerStats = FoxPlayerStats(_foxPlayer, Looper.getMainLooper())
    }

    fun onPause() {
        debugLog("onPause")

        // player watchers
        val foxPlayer = _foxPlayer
        // Conviva stays active for background audio, picture-in-picture on home, or a VOD stream
        // on a mobile player; with no player all three are false.
        val shouldRemainActive = ((foxPlayer?.isBackgroundAudio ?: false)
            || (foxPlayer?.shouldPipOnHome ?: false)

                            // VOD players on mobile keep Conviva active on pause
                            || (foxPlayer?.isVod() ?: false
                                    && foxPlayer?.playerType == FoxPlayer.PlayerType.MOBILE)
                    )

        val videoAnalytics = _videoAnalytics
        // Releases only a session that carries metadata info, which matches the check in
        // onVodContentComplete.
        if (!shouldRemainActive && videoAnalytics?.metadataInfo != null) {
            releaseConvivaAnalytics()
        }
    }

    fun onDestroy(source: LifecycleOwner) {
        debugLog("onDestroy")
        try {
            releaseConvivaAnalytics()
            // Removing the observer after release stops further lifecycle callbacks from reaching
            // the listener; any exception from either step is logged only.
            source.lifecycle.removeObserver(convivaEventListener)
        } catch (exception: Exception) {
            Log.e("AndroidMPF", exception.message ?: "error")
        }
    }

    /**
     * Updates every debug Conviva text view of the player on the UI thread; the context must be an
     * Activity because of the cast below.
     */
    fun setDebugTextView(foxPlayer: FoxPlayer?, context: Context, resourceLeft: Drawable?, resourceRight: Drawable?, text: String, @ColorRes textColor: Int) {
        foxPlayer?.let { player ->
            val textViews = player.debugViews.mapNotNull { it.analyticsConvivaTextView }
            with(context) {
                textViews.forEach { textView ->
                    (this as Activity).runOnUiThread {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this,
                                textColor
                            )
                        )
                        textView.text = text
                        // Compound drawables are ordered left, top, right, bottom, so indices 1
                        // and 3 keep the existing top and bottom images while left and right are
                        // replaced.
                        val d = textView.compoundDrawables
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            resourceLeft,
                            d[1],
                            resourceRight,
                            d[3]
                        )
                    }
                }
            }
        } ?: Log.w("AndroidMPF", "ConvivaEventDelegate::setDebugTextView => FoxPlayer is null")
    }

    /**
     * releaseConvivaAnalytics
     * end reporting
     */
    fun releaseConvivaAnalytics() {
        debugLog("releaseConvivaAnalytics")
        // The ExoPlayer listener is detached before the session ends, so it cannot report to an
        // instance that has been released.
        _removeExoListener?.invoke()
        _removeExoListener = null
        val videoAnalytics = _videoAnalytics
        if (videoAnalytics != null) {
            debugLog("Cleaning Conviva analytics up...")
            videoAnalytics.reportPlaybackEnded()
            videoAnalytics.release()
        }
        // The global SDK is released even when no instance was cached, and clearing the field
        // makes the next getter call build a new instance.
        ConvivaAnalytics.release()
        _videoAnalytics = null
    }

    /**
     * startConvivaInstance
     * Conviva initialization
     */
    private fun startConvivaInstance(context : Context, lifecycle: Lifecycle?) {
        debugLog("startConvivaInstance")

        try {
            lifecycle?.let {
                // Removing before adding keeps the observer registered only once when this runs
                // for several loading events.
                it.removeObserver(convivaEventListener)
                it.addObserver(convivaEventListener)
            }
            val settings = mapOf<String, Any>()
            // Initialises with an empty settings map; a failure is logged under a tag read from
            // string resources and not rethrown.
            ConvivaAnalytics.init(context, customerKey, settings)
        } catch (e: Exception) {
            Log.e(context.getString(R.string.error_conviva), e.message ?: "error message unavailable")
        }

    }

    /**
     * createConvivaSession
     * @param info
     * @param contentInfo
     */
    private fun createConvivaSession(eventName: String, info: PlayerEvent, contentInfo: MutableMap<String, Any>) {
        debugLog("createConvivaSession")
        // Builds the instance if none is cached, which is why the loading callbacks call
        // startConvivaInstance first.
        val videoAnalytics = getConvivaVideoAnalytics(info.context)
        if (videoAnalytics != null) {
            val foxPlayer = info.source as? FoxPlayer
            val player = foxPlayer?.exoPlayer

            // Add Special Hooks for exop player
            _removeExoListener?.invoke()
            _removeExoListener = null
            player?.let { exo ->
                val listener = FoxConvivaExoPlayerListener(
                        exo,
                        videoAnalytics
                    )
                exo.addAnalyticsListener(listener)
                // Captures the player and listener so release can detach exactly this listener
                // later.
                _removeExoListener = { exo.removeAnalyticsListener(listener) }
            }

            val context = info.context
                // Mutates the caller's map so the debug flag travels with the playback request.
                contentInfo["debug"] = info.isDebugMode
                // The request must come before the named event so the event is attached to the
                // session it opens.
                videoAnalytics.reportPlaybackRequested(contentInfo)

                // NOTE: this need to beased on the Order of the method call
                // =========================================================================
                videoAnalytics.reportPlaybackEvent(eventName)
                FoxLogUtil.FoxLogger.trackVstMetrics("ConvivaEventListener::createConvivaSession")

                // In debug mode the new session id is shown in lime green on the player's debug
                // text views.
                if (info.isDebugMode) {
                    // DEBUG DISPATCH
                    // =========================================================================
                    with(context) {
                        val foxPlayer = ConvivaEventHelper.getFoxPlayerFromEvent(info)
                        val startDrawableLeft = ContextCompat.getDrawable(
                            this,
                            R.drawable.player_vector_debug_analytics
                        )
                        val startDrawableRight = ContextCompat.getDrawable(
                            this,
                            R.drawable.player_vector_debug_analytics_conviva
                        )
                        val debugString = String.format("Conviva Session Created | %s | Session Id: %s", eventName, videoAnalytics.sessionId)
                        setDebugTextView(
                            foxPlayer,
                            this,
                            startDrawableLeft,
                            startDrawableRight,
                            debugString,
                            R.color.limeGreen
                        )
                    }
                }
        } else {
            Log.e("AndroidMPF", "ConvivaEventDelegate::createConvivaSession => ERROR: There is no instance of the ConvivaVideoAnalytics object")
        }
    }

    private fun debugLog(msg: String) {
        // Every delegate trace shares one tag and prefix so the delegate's log lines can be
        // filtered together.
        Log.d("DEBUG_MPF_ANDROID", "ConvivaEventDelegate => $msg")
    }
}
