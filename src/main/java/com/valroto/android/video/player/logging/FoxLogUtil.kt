/*
 * Provides FoxLogger, a companion-object entry point for start-time tracking. Every call is passed
 * unchanged to the VideoStartTimeLogger singleton, so all callers share one set of timers and
 * totals.
 */
package com.valroto.android.video.player.logging

import android.content.Context
import com.valroto.android.video.player.logging.logger.IVideoStartTimeLogger
import com.valroto.android.video.player.logging.logger.VideoStartTimeLogger
import com.valroto.android.video.player.logging.models.LoggingVideo

class FoxLogUtil {

    companion object FoxLogger : IVideoStartTimeLogger {

        override fun beginVstTracking(
            message: String,
            video: LoggingVideo,
        ) {
            VideoStartTimeLogger.beginVstTracking(message, video)
        }

        override fun trackVstMetrics(
            message: String,
        ) {
            VideoStartTimeLogger.trackVstMetrics(message)
        }

        /**
         * Returns exactly what the singleton returns: the CSV text, or an empty string.
         */
        override fun endVstTracking(message: String, context: Context?): String {
            return VideoStartTimeLogger.endVstTracking(message, context)
        }

        override fun resetTimer() {
            VideoStartTimeLogger.resetTimer()
        }

        override fun getIsVSTFinished(): Boolean {
            return VideoStartTimeLogger.getIsVSTFinished()
        }
    }
}
