/*
 * Pins adaptive track selection to the lowest bitrate for a while after TS segment load errors,
 * and tells the HLS loader how long to exclude a format. Player callbacks post messages to a
 * private HandlerThread, and its handleMessage keeps a deque of BlacklistEvent records with the
 * newest at the tail. getResolutionBlacklistResult enqueues a pending event, getRetryDelayMsFor
 * drops the newest one if it is still pending or skipped, and onLoadError promotes it. When the
 * oldest event is also pending, promotion sets the shared AdaptiveTrackSelection flag on the
 * construction thread and schedules a reset and full clear after the blacklist duration. The
 * owner's ON_DESTROY stops processing, resets the flag and empties every queue.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process

import androidx.annotation.MainThread
import androidx.annotation.Size
import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.privoza.delta.exoplayerprovider.AdaptiveTrackSelection
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.exception.TsRequestException
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.parsing.TsRequestUrlParser
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.result.HlsResolutionBlacklistResult
import com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.source.TsRequestEventListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource

import io.reactivex.subjects.Subject

import java.io.IOException
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.TimeUnit

import kotlin.math.min

/**
 * This class blacklists a higher resolution than the lowest one for a time period if a load error occurs with the Load Error Handling Policy.
 *
 * In order for this class to work, this logic is required:
 *      [AdaptiveTrackSelection.forceSelectedIndexToLowestBitrateIndex]
 *
 * @property resolutionBlacklistDurationInSeconds the length of time the higher resolutions will be blacklisted in seconds
 * @property policyResultSubject a subject that the results of this class are sent to
 * @property lifecycleOwner a value that indicates when this class should be destroyed
 * @property blacklistEventQueue the events that will be processed in the background thread
 */
class TsRequestTimeLimitLoadErrorHandlingStrategy constructor(
        @Size(min = 0) private val resolutionBlacklistDurationInSeconds: Int = DEFAULT_RESOLUTION_BLACKLIST_DURATION_IN_SECONDS,
        private val policyResultSubject: Subject<PolicyResult>,
        private val lifecycleOwner: LifecycleOwner
) : LoadErrorHandlingPolicyStrategy, TsRequestEventListener, LifecycleObserver, Handler.Callback {

    /**
     * Uses the 4-second default blacklist duration.
     */
    constructor(policyResultSubject: Subject<PolicyResult>, lifecycleOwner: LifecycleOwner)
            : this(DEFAULT_RESOLUTION_BLACKLIST_DURATION_IN_SECONDS, policyResultSubject, lifecycleOwner)

    /**
     * Volatile because tearDown writes it while the background handler and posted runnables read
     * it on other threads.
     */
    @Volatile
    private var stopProcessingEventsInTheQueue = false
    /**
     * A concurrent deque because getRemainingBlacklistDuration reads it on the caller's thread
     * while the background thread changes it.
     */
    private var blacklistEventQueue: ConcurrentLinkedDeque<BlacklistEvent> = ConcurrentLinkedDeque()
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the instance must
     * be built on a thread that has one.
     */
    private var mainThreadHandler: Handler = Handler()
    private var backgroundThread: HandlerThread = HandlerThread("Background Thread", Process.THREAD_PRIORITY_BACKGROUND)
    /**
     * For example, 4 seconds becomes 4000 ms.
     */
    private val resolutionBlacklistDurationInMilliSeconds = TimeUnit.MILLISECONDS.convert(resolutionBlacklistDurationInSeconds.toLong(), TimeUnit.SECONDS)
    private val tsRequestParser: TsRequestUrlParser = TsRequestUrlParser()
    private var backgroundThreadHandler: Handler

    /**
     * The thread must start before its looper is read, since an unstarted HandlerThread returns no
     * looper; the flag is also reset in case an earlier instance left it set.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        backgroundThread.start()
        backgroundThreadHandler = Handler(backgroundThread.looper, this)
        forceSelectedIndexToLowestBitrateIndex(false)
    }

    /**
     * Setting the stop flag first makes any message or runnable still running return without
     * acting, before the thread quits and pending work is removed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun tearDown() {
        stopProcessingEventsInTheQueue = true
        forceSelectedIndexToLowestBitrateIndex(false)
        backgroundThread.quit()
        backgroundThreadHandler.removeCallbacksAndMessages(null)
        mainThreadHandler.removeCallbacksAndMessages(null)
        blacklistEventQueue.clear()
    }

    /**
     * The type check alone already rejects null.
     */
    override fun shouldStrategyBeUsedForException(exception: IOException?): Boolean {
        return exception != null && exception is TsRequestException
    }

    /**
     * Asks the background thread to drop the newest queued event if it is still pending or
     * skipped.
     */
    override fun getRetryDelayMsFor(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): Long {
        val url = tsRequestParser.getUrlFromException(exception)
        val segmentNameWithExtension = tsRequestParser.getTsSegmentNameWithExtension(url)
        backgroundThreadHandler.obtainMessage(MessageTypes.POP_EVENT_OFF_STACK, segmentNameWithExtension).also {
            backgroundThreadHandler.sendMessage(it)
        }
        // This is a linear backoff: errorCount 0 gives 1 ms, 2 gives 2000 ms, and 5 would give
        // 5000 ms but is capped at 4000 ms.
        return min(if (errorCount > 0) DEFAULT_TS_SEGMENT_BACKOFF_DELAY_MS * errorCount else 1, 4_000).toLong()
    }

    override fun getResolutionBlacklistResult(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): HlsResolutionBlacklistResult {
        val url = tsRequestParser.getUrlFromException(exception)
        val segmentNameWithExtension = tsRequestParser.getTsSegmentNameWithExtension(url)

        // Segment names starting with B or b skip the queue and are excluded for 1000 ms per
        // error, so errorCount 3 gives 3000 ms.
        if (segmentNameWithExtension.startsWith("B", true)) {
            return HlsResolutionBlacklistResult(shouldBlacklistFormat = true, exclusionDurationMs = DEFAULT_TS_SEGMENT_BACKOFF_DELAY_MS * errorCount.toLong())
        }

        // The enqueue runs asynchronously, so the duration read below may not yet include this
        // event.
        backgroundThreadHandler.obtainMessage(MessageTypes.ADD_EVENT_TO_THE_QUEUE, segmentNameWithExtension).also {
            backgroundThreadHandler.sendMessage(it)
        }

        // An expired timer, which leaves zero remaining, falls back to the full duration.
        val duration = getRemainingBlacklistDuration().let {
            if (it <= 0) resolutionBlacklistDurationInMilliSeconds else it
        }

        return HlsResolutionBlacklistResult(true, duration)
    }

    /**
     * Scans from the oldest event for the first timed blacklist and returns its remaining time,
     * clamped at zero. With a 4-second duration and a timer started 1.5 s ago, the result is 2500
     * ms; an empty queue or no timed event gives the full duration.
     */
    private fun getRemainingBlacklistDuration(): Long {
        if (blacklistEventQueue.isEmpty()) {
            return resolutionBlacklistDurationInMilliSeconds
        }

        // Any exception during the scan is treated as finding no timed event.
        val lastBlacklistedTimerEvent = try {
            blacklistEventQueue.run {
                firstOrNull { it is BlacklistEvent.BlacklistedWithTimer }
            }
        } catch (exception: Exception) {
            null
        }

        if (lastBlacklistedTimerEvent != null) {
            val durationGivenToEvent = TimeUnit.NANOSECONDS.convert(resolutionBlacklistDurationInSeconds.toLong(), TimeUnit.SECONDS)
            val now = System.nanoTime()
            // A null start time counts as no time elapsed, which gives the full duration.
            val elapsedTime = now - (lastBlacklistedTimerEvent.startTimeInNanoSeconds ?: now)
            val remainingDuration = durationGivenToEvent - elapsedTime
            return TimeUnit.MILLISECONDS.convert(if (remainingDuration < 0) 0 else remainingDuration, TimeUnit.NANOSECONDS)
        }

        return resolutionBlacklistDurationInMilliSeconds
    }

    /**
     * Only TsRequestException errors are forwarded to the background thread.
     */
    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        if (shouldStrategyBeUsedForException(error)) {
            backgroundThreadHandler.obtainMessage(MessageTypes.EVALUATE_PENDING_REQUESTS, error).also {
                backgroundThreadHandler.sendMessage(it)
            }
        }
    }

    /**
     * After the blacklist duration, adaptive selection is re-enabled and the whole queue is
     * cleared through a message, so the clear still respects the stop flag.
     */
    @WorkerThread
    private fun initPostDelayActionToAllowAdaptiveBitrateAfterTimeRunsOut() {
        backgroundThreadHandler.postDelayed({
            allowAdaptiveSelectedIndicies()
            backgroundThreadHandler.sendEmptyMessage(MessageTypes.CLEAR_BLACKLIST_EVENT)
        }, resolutionBlacklistDurationInMilliSeconds)
    }

    /**
     * The flag write is posted because it is meant to happen on the handler's own thread rather
     * than the background thread.
     */
    @WorkerThread
    private fun allowAdaptiveSelectedIndicies() {
        mainThreadHandler.post { forceSelectedIndexToLowestBitrateIndex(false) }
    }

    /**
     * Writes a flag reached through the class, not an instance, so every instance of this strategy
     * shares it and any of them can reset it.
     */
    @MainThread
    private fun forceSelectedIndexToLowestBitrateIndex(force: Boolean) {
        AdaptiveTrackSelection.forceSelectedIndexToLowestBitrateIndex = force
    }

    /**
     * The newest event sits at the tail because every add appends there.
     */
    @WorkerThread
    private fun removeMostRecentBlacklistEventInQueue() {
        try {
            blacklistEventQueue.removeLast()
        } catch (e: Exception) {
            // this should only happen if called accidentally when the queue is empty
        }
    }

    /**
     * True only when the oldest event is pending. For example, [Pending] takes the timer path,
     * while [Blacklisted, Pending] gives plain Blacklisted.
     */
    @WorkerThread
    private fun canForceSelectedIndexToLowestBitrateIndex(): Boolean {
        return try {
            blacklistEventQueue.first != null && blacklistEventQueue.first is BlacklistEvent.PendingBlacklist
        } catch (exception: Exception) {
            // this should only happen if called accidentally when the queue is empty
            false
        }
    }

    @WorkerThread
    private fun getLastBlacklistEventFromQueue(): BlacklistEvent? {
        return try {
            blacklistEventQueue.last
        } catch (exception: Exception) {
            // this should only happen if called accidentally when the queue is empty
            null
        }
    }

    /**
     * A null event is ignored.
     */
    @WorkerThread
    private fun addBlacklistEventToQueue(blacklistEvent: BlacklistEvent?) {
        blacklistEvent?.let { blacklistEventQueue.add(it) }
    }

    /**
     * Removal matches by identity, since the event classes do not override equals.
     */
    @WorkerThread
    private fun removeBlacklistEventFromQueue(blacklistEvent: BlacklistEvent?) {
        blacklistEvent?.let { blacklistEventQueue.remove(it) }
    }

    /**
     * Every message counts as handled, so once stopped, incoming messages are simply discarded.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (stopProcessingEventsInTheQueue) {
            return true
        }

        when (msg.what) {
            MessageTypes.ADD_EVENT_TO_THE_QUEUE -> {
                // The cast relies on ADD messages always carrying the segment name string, as
                // getResolutionBlacklistResult sends it.
                val segmentNameWithExtension = msg.obj as String

                addBlacklistEventToQueue(BlacklistEvent.PendingBlacklist(startTimeInNanoSeconds = System.nanoTime(), segmentName = segmentNameWithExtension))
            }
            // Blacklisted and timed events are never popped here; only CLEAR_BLACKLIST_EVENT or
            // tearDown removes them.
            MessageTypes.POP_EVENT_OFF_STACK -> {
                getLastBlacklistEventFromQueue()?.let {
                    val shouldRemoveLastEventInQueue = it is BlacklistEvent.PendingBlacklist || it is BlacklistEvent.SkippedBlacklist

                    if (shouldRemoveLastEventInQueue) {
                        removeMostRecentBlacklistEventInQueue()
                    }
                }
            }
            // Only the newest event is promoted, and only while it is still pending.
            MessageTypes.EVALUATE_PENDING_REQUESTS -> {
                getLastBlacklistEventFromQueue()?.let {
                    if (it is BlacklistEvent.PendingBlacklist) {
                        if (canForceSelectedIndexToLowestBitrateIndex()) {
                            // This captures the same pending event again, so a stop arriving
                            // mid-swap puts it back in place of the timed event.
                            val originalFirst = getLastBlacklistEventFromQueue()
                            val lastBlacklistedTimerEvent = it.changeTypeToBlacklistedWithTimer()
                            removeMostRecentBlacklistEventInQueue()
                            addBlacklistEventToQueue(lastBlacklistedTimerEvent)
                            if (stopProcessingEventsInTheQueue) {
                                removeBlacklistEventFromQueue(lastBlacklistedTimerEvent)
                                addBlacklistEventToQueue(originalFirst)
                                return true
                            }
                            // The stop flag is checked again inside the runnable because tearDown
                            // may run between posting and execution.
                            mainThreadHandler.post {
                                if (!stopProcessingEventsInTheQueue) forceSelectedIndexToLowestBitrateIndex(true)
                            }
                            // Each promotion on this path schedules its own reset-and-clear.
                            initPostDelayActionToAllowAdaptiveBitrateAfterTimeRunsOut()
                        } else {
                            val lastBlacklistedTimerEvent = it.changeTypeToBlacklisted()
                            removeMostRecentBlacklistEventInQueue()
                            addBlacklistEventToQueue(lastBlacklistedTimerEvent)
                        }
                    }
                }
            }
            // Drops every event, including ones queued after the timer started.
            MessageTypes.CLEAR_BLACKLIST_EVENT -> blacklistEventQueue.clear()
        }
        return true
    }

    /**
     * Format changes are ignored.
     */
    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
    }

    /**
     * 4 seconds is the default blacklist duration, and 1000 ms is the backoff step per error.
     */
    private companion object {
        const val DEFAULT_RESOLUTION_BLACKLIST_DURATION_IN_SECONDS = 4
        const val DEFAULT_TS_SEGMENT_BACKOFF_DELAY_MS = 1000
    }

    // Message codes handled by the background thread in handleMessage
    private object MessageTypes {
        const val ADD_EVENT_TO_THE_QUEUE = 0
        const val POP_EVENT_OFF_STACK = 1
        const val EVALUATE_PENDING_REQUESTS = 2
        const val CLEAR_BLACKLIST_EVENT = 3
    }

    /**
     * Each conversion returns a new object carrying the same start time and name, so the handler
     * must remove the old event and add the new one itself.
     */
    private sealed class BlacklistEvent(
            var startTimeInNanoSeconds: Long? = System.nanoTime(),
            val segmentName: String? = "UNKNOWN") {

        fun changeTypeToBlacklisted(): BlacklistEvent {
            return Blacklisted(startTimeInNanoSeconds, segmentName)
        }

        fun changeTypeToBlacklistedWithTimer(): BlacklistEvent {
            return BlacklistedWithTimer(startTimeInNanoSeconds, segmentName)
        }

        /**
         * Pending events added in handleMessage carry the time they were added, and the conversions
         * keep it.
         */
        class PendingBlacklist(startTimeInNanoSeconds: Long? = null, segmentName: String?) : BlacklistEvent(startTimeInNanoSeconds, segmentName)

        class SkippedBlacklist(startTimeInNanoSeconds: Long?, segmentName: String?) : BlacklistEvent(startTimeInNanoSeconds, segmentName)

        class Blacklisted(startTimeInNanoSeconds: Long?, segmentName: String?) : BlacklistEvent(startTimeInNanoSeconds, segmentName)

        class BlacklistedWithTimer(startTimeInNanoSeconds: Long?, segmentName: String?) : BlacklistEvent(startTimeInNanoSeconds, segmentName)
    }
}
