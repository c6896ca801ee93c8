/*
 * Immutable schedule data: a date label, total row span, time slots and listings.
 */
package com.privoza.delta.modeladaptation.epg.model

import java.text.SimpleDateFormat
import java.util.Date

data class Schedule(val formattedDate: String, val totalRowSpan: Int, val timeSlots: List<TimeSlot>, val listings: List<Listing>) {
    /**
     * Stamps the label with the current date in the default locale and time zone, such as Tue
     * above 3/5.
     */
    constructor(totalRowSpan: Int, timeSlots: List<TimeSlot>, listings: List<Listing>)
            : this(SimpleDateFormat("EEE\nM/d").format(Date()), totalRowSpan, timeSlots, listings)

}
