/*
 * One time slot: labels, epoch-millisecond time and a default span.
 */
package com.privoza.delta.modeladaptation.epg.model

data class TimeSlot(val formattedDate: String, val displayText: String, val timeInMillis: Long, val span: Int = EpgConstants.TIMESLOT_SPAN)
