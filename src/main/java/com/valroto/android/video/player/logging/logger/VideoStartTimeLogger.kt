/*
 * Measures video start time as a chain of timestamped events held in one process-wide singleton.
 * beginVstTracking records the stream and logs the first event. Each trackVstMetrics call logs the
 * gap since the previous event and a running total. endVstTracking closes the chain and returns a
 * CSV of the events when the total, minus the time before the session-creation event, reaches a
 * threshold. Every public call does nothing when the configured flag is off.
 */
package com.valroto.android.video.player.logging.logger

import android.content.Context
import android.util.Log
import com.valroto.android.video.player.initializer.FoxPlayerAppInitializer
import com.valroto.android.video.player.logging.models.LoggingVideo

/**
 * Video Start Time Logger Utility Class
 * To view logs in Android Studio please only click on lines in the logcat that contain [VST_TRACKING]
 */
object VideoStartTimeLogger: IVideoStartTimeLogger {

    private const val TAG = "VST_TRACKING"
    private var lastTimeTracked: Long = 0
    private var cumulativeTimeTracked: Long = 0
    private var cumulativeTimeBeforeConvivaCreated: Long = 0
    private var video : LoggingVideo? = null
    private var isVSTFinished: Boolean = false
    private var csvTotals = StringBuilder()
    /**
     * Read once when the object is first used, so later config changes are not seen.
     */
    private val isEnabled =
        // Disabled by default if the configuration is missing
        FoxPlayerAppInitializer.FoxPlayerApp.cloudConfig.defaultBody.analyticsCloudConfig.logsConfig?.vstLogger?.isEnabled ?: false
    private val hstLogThresholdInMs =
        // Set the default value to 10 seconds
        FoxPlayerAppInitializer.FoxPlayerApp.cloudConfig.defaultBody.analyticsCloudConfig.logsConfig?.vstLogger?.hstDurationThreshold ?: 10L * 1000L

    override fun beginVstTracking(message: String, video: LoggingVideo) {
        if (!isEnabled) return
        isVSTFinished = false

        this.video = video
        Log.v(TAG, "***")
        Log.v(TAG, "--- Stream Info ---")
        Log.v(TAG, "Name: ${video.name}")
        Log.v(TAG, "MediaId: ${video.mediaId}")
        Log.v(TAG, "EpisodeNumber: ${video.episodeNumber}")
        Log.v(TAG, "***")
        Log.v(TAG, "---------------")
        trackVstMetrics(message)
    }

    override fun trackVstMetrics(message: String) {
        if (!isEnabled) return

        val currentTimeInMilliseconds = System.currentTimeMillis()
        val timeDifference = getTimeDifference(currentTimeInMilliseconds)

        // Matched on exact text; second minus first is the total before this event. For example,
        // events at 1000, 1400 and 1600 ms give 600 minus 200, which is 400.
        if(message == "ConvivaEventListener::createConvivaSession") {
            // capture the time tracked before the Conviva session was created so it can be subtracted from the total time tracked
            cumulativeTimeBeforeConvivaCreated = timeDifference.second - timeDifference.first
        }

        Log.d(TAG, message)
        Log.i(TAG, "Current time in millis: $currentTimeInMilliseconds")
        Log.w(TAG, "Event Duration: ${timeDifference.first}")
        Log.e(TAG, "Cumulative time tracked: ${timeDifference.second}")
        Log.v(TAG, "---------------")

        createTotalsForCsv(message, timeDifference.first)
    }

    override fun endVstTracking(message: String, context: Context?) : String {
        if (!isEnabled) return ""
        isVSTFinished = true
        trackVstMetrics(message)
        trackVstMetrics("Actual Conviva Vst time tracked: ${(cumulativeTimeTracked - cumulativeTimeBeforeConvivaCreated)}")
        // With 400 ms before the session event and an 11000 ms total, 10600 meets the default
        // 10000 ms threshold, so the CSV is returned.
        return if ((cumulativeTimeTracked - cumulativeTimeBeforeConvivaCreated) >= hstLogThresholdInMs) {
            csvTotals.toString()
        } else "";
    }

    private fun getTimeDifference(timeTracked: Long): Pair<Long, Long> {
        // The first event after a reset has no earlier event and counts as 0 ms. beginVstTracking
        // does not reset, so without resetTimer the gap runs from the previous session's last
        // event.
        var timeDiff: Long = if (lastTimeTracked == 0L) 0
        else timeTracked - lastTimeTracked
        lastTimeTracked = timeTracked
        cumulativeTimeTracked += timeDiff

        return Pair(timeDiff, cumulativeTimeTracked)
    }

    private fun createTotalsForCsv(eventName: String, time: Long) {
        if (csvTotals.isEmpty()) {
            csvTotals.append("Event Name, ")
            csvTotals.append("Duration")
            csvTotals.append('\n')

            csvTotals.append("$eventName, $time")
            csvTotals.append('\n')
        }
        else {
            // The marker row already contains its number, so no duration column is added.
            if (eventName.isNotEmpty() && eventName.contains("Actual Conviva Vst time tracked")) {
                csvTotals.append(eventName)
                csvTotals.append('\n')
            }
            else {
                csvTotals.append("$eventName, $time")
                csvTotals.append('\n')
            }
        }
    }

    /**
     * Clears totals and timestamps but leaves isVSTFinished and the stored video unchanged.
     */
    override fun resetTimer(){
        csvTotals.clear()
        lastTimeTracked = 0
        cumulativeTimeTracked = 0
        cumulativeTimeBeforeConvivaCreated = 0
    }

    override fun getIsVSTFinished(): Boolean {
        return isVSTFinished
    }
}
