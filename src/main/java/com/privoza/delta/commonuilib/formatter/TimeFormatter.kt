/*
 * Formats time values as text. A duration in seconds becomes hour and minute parts with the
 * caller's units, and a Date becomes a clock time through one shared SimpleDateFormat.
 * Milliseconds or seconds become a colon-separated elapsed time; the seconds variant converts to
 * milliseconds and reuses the millisecond formatter.
 */
package com.privoza.delta.commonuilib.formatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

object TimeFormatter {

    /**
     * Shared by formatTime, which gives it the pattern on each call; the US locale keeps the
     * pattern letters and the am/pm marker fixed.
     */
    private val TIME_FORMAT = SimpleDateFormat("h:mma", Locale.US)

    @JvmOverloads
    @JvmStatic
    fun formatDuration(durationInSeconds: Double,
                       hourUnit: String = "h",
                       minuteUnit: String = "m",
                       secondUnit: String = "s",
                       separator: String = " "): String {
        val durationBufferList = mutableListOf<String>()

        // Zero, negative, NaN or out-of-range durations skip this block and give an empty string
        // from the empty list.
        if (0 < durationInSeconds && durationInSeconds < Long.MAX_VALUE) {
            val durationTotalSeconds = durationInSeconds.toLong()
            if (durationTotalSeconds < 60) {
                return "${durationTotalSeconds}$secondUnit"
            } else {
                // Whole seconds are dropped once a duration reaches a minute. 3725.0 gives 1 hour
                // and 62 minus 60, or 2 minutes, so "1h 2m"; 3600.0 gives only "1h" because zero
                // minutes are left out.
                val durationHours = TimeUnit.SECONDS.toHours(durationTotalSeconds)
                if (durationHours > 0) {
                    durationBufferList.add("${durationHours}$hourUnit")
                }

                val durationMinutes = TimeUnit.SECONDS.toMinutes(durationTotalSeconds) - TimeUnit.MINUTES.convert(durationHours, TimeUnit.HOURS)
                if (durationMinutes > 0) {
                    durationBufferList.add("${durationMinutes}$minuteUnit")
                }
            }
        }

        return durationBufferList.joinToString(separator) { it }
    }

    @JvmStatic
    fun formatTime(dateTime: Date,
                   hourPattern: String = "h",
                   minutePattern: String = "mm",
                   secondPattern: String = "",
                   markerPattern: String = "a",
                   separator: String = ":"): String {
        // hour:minute:second
        val hourMinuteSeparator = if (hourPattern.isNotBlank() && minutePattern.isNotBlank()) separator else ""
        // A separator goes only between two non-blank patterns, so with the defaults the pattern
        // is "h:mma" and 15:05 formats as "3:05PM", lowered to "3:05pm".
        val minuteSecondSeparator = if (minutePattern.isNotBlank() && secondPattern.isNotBlank()) separator else ""
        val fullFormat = "$hourPattern$hourMinuteSeparator$minutePattern$minuteSecondSeparator$secondPattern$markerPattern"

        try {
            // An invalid combined pattern is logged and yields an empty string instead of
            // throwing.
            TIME_FORMAT.applyLocalizedPattern(fullFormat)
        } catch (e: Throwable) {
            Timber.w("Unrecognized pattern: '$fullFormat' when attempting to format time.")
            return ""
        }

        return TIME_FORMAT.format(dateTime).lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun millisToTimeString(milliseconds: Long): String {
        val timeInMilliseconds = if (milliseconds < 0) {
            0L
        } else {
            milliseconds
        }

        // Adding 500 rounds to the nearest second: 59,500 ms becomes 60 seconds and prints "1:00",
        // while 3,661,499 ms becomes 3,661 seconds, or 1 hour, 1 minute and 1 second, printed
        // "1:01:01".
        val totalSecondsInt = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds + 500) // Move to nearest second.
        val totalSeconds = totalSecondsInt - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(totalSecondsInt))
        val totalMinutes = TimeUnit.SECONDS.toMinutes(totalSecondsInt) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(totalSecondsInt))
        val totalHours = TimeUnit.SECONDS.toHours(totalSecondsInt)

        // Hours appear only when non-zero. Minutes and seconds are padded to two digits, except
        // that minutes stay unpadded when they lead.
        return if (totalHours > 0) {
            String.format("%d:%02d:%02d", totalHours, totalMinutes, totalSeconds)
        } else {
            String.format("%d:%02d", totalMinutes, totalSeconds)
        }
    }

    @JvmStatic
    fun secondsToTimeString(seconds: Long) = millisToTimeString(TimeUnit.SECONDS.toMillis(seconds))

}
