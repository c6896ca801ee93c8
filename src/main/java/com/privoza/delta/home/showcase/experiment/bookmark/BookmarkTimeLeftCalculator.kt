package com.privoza.delta.home.showcase.experiment.bookmark

import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import kotlin.math.roundToLong

/**
 * Time left is the duration less the bookmark; without a bookmark it follows the percentage
 * watched. Neither goes below zero, and the percentage stays within 0..100.
 */
class BookmarkTimeLeftCalculator {

    fun calculate(durationInSeconds: Double, bookmarkInSecond: Double, percentWatched: Int): TimeLeftVodData {
        val percent = percentWatched.coerceIn(0, 100)
        val watchedSeconds = if (bookmarkInSecond > 0.0) bookmarkInSecond else durationInSeconds * percent / 100.0
        val timeLeft = (durationInSeconds - watchedSeconds).coerceAtLeast(0.0).roundToLong()
        return TimeLeftVodData(timeLeftInSeconds = timeLeft, progressPercent = percent)
    }
}
