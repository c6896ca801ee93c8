/*
 * Start and end Dates, both defaulting to construction time, with a validity check and a factory
 * from a grid item.
 */
package com.privoza.delta.modeladaptation.epg.model

import java.util.Date
import java.util.concurrent.TimeUnit

class TimingWindow(val startTime: Date = Date(), val endTime: Date = Date()) {
    override fun toString(): String {
        return "start time: $startTime, end time: $endTime, duration (in minutes): ${TimeUnit.MILLISECONDS.toMinutes(endTime.time - startTime.time)}"
    }

    /**
     * False when start equals or follows end, so zero-length windows fail.
     */
    fun hasValidTimingWindow() = startTime.before(endTime)

    companion object {
        fun from(item: EpgGridVideoItem): TimingWindow {
            return TimingWindow(item.startDate, item.endDate)
        }
    }
}
