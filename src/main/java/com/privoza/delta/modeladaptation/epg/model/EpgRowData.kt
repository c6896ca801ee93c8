package com.privoza.delta.modeladaptation.epg.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * [EpgRowData] knows how it will be displayed; the start time, stop time and timeslot offsets.
 * @property timeSlots: the timeslots in this row.
 * @property timeSlotDateFormat: the [SimpleDateFormat] used to format dates for a timeslot. By default, the format is set to **EEE\nM/d**
 * @property timeSlotDisplayTextDateFormat: the [SimpleDateFormat] used to format the displayable string for a timeslot. By default, the format is set to
 * **h:mm aaa** (i.e. 6:00 PM).
 */

class EpgRowData(epgWindow: TimingWindow) {
    var totalRowSpan: Int = 0
    val timeSlots = arrayListOf<TimeSlot>()
    private val timeSlotDateFormat = SimpleDateFormat("EEE\nM/d", Locale.getDefault())
    private val timeSlotDisplayTextDateFormat = SimpleDateFormat("h:mm aaa", Locale.getDefault())
    var epgWindow: TimingWindow = epgWindow
        set(value) {
            field = value
            updateTimeSlots()
            updateSpan()
        }

    /**
     * Assigning through the setter fills timeSlots and totalRowSpan. The property initializer
     * alone would leave them empty and zero.
     */
    init {
        this.epgWindow = epgWindow
    }

    private fun updateSpan() {
        val durationInMillis = epgWindow.endTime.time - epgWindow.startTime.time
        // Partial minutes and leftover minutes are truncated. A 2-hour window gives 120 / 5 = 24.
        this.totalRowSpan = (TimeUnit.MINUTES.convert(durationInMillis, TimeUnit.MILLISECONDS) / EpgConstants.MIN_DURATION_MINUTES).toInt()
    }

    private fun updateTimeSlots() {
        this.timeSlots.clear()
        // The range includes the end time, so a 2-hour window yields 5 slots. If the end is before
        // the start, there are no slots.
        for (timeMillis in epgWindow.startTime.time..epgWindow.endTime.time step EpgConstants.TIMESLOT_DURATION_MILLIS) {
            timeSlots.add(TimeSlot(timeSlotDateFormat.format(Date(timeMillis)).uppercase(Locale.getDefault()), getTimeSlotDisplayText(timeMillis), timeMillis))
        }
    }

    /**
     * Returns the formatted display string for a timeslot.
     */
    private fun getTimeSlotDisplayText(dateMillis: Long): String {
        return timeSlotDisplayTextDateFormat.format(dateMillis)
    }
}
