package com.valroto.android.video.player.logging.logger

import android.content.Context
import com.valroto.android.video.player.logging.models.LoggingVideo

/**
 * Measures the time a video takes to start, step by step, from the metadata request to the first
 * frame.
 */
interface IVideoStartTimeLogger {
    /**
     * Starts a measurement for the given video and records its first step.
     */
    fun beginVstTracking(message: String, video: LoggingVideo)

    /**
     * Records a step with the time since the previous one.
     */
    fun trackVstMetrics(message: String)

    /**
     * Ends the measurement; returns the steps as CSV when the start took longer than the
     * threshold, else an empty string.
     */
    fun endVstTracking(message: String, context: Context?): String

    /**
     * Clears the recorded steps and times.
     */
    fun resetTimer()

    fun getIsVSTFinished(): Boolean
}
