package com.valroto.android.foxkit.epg.api.utils

import java.util.Calendar
import java.util.Date

/**
 * Message used in exception
 *
 */
private const val START_DATE_IS_NOT_PAST_END_DATE_MESSAGE = "'startDate' is not past 'endDate'"

/**
 * Message used in exception
 *
 */
private const val END_DATE_NULL_BUT_START_DATE_NOT_MESSAGE =
    "A value for 'startDate' was provided but 'endDate' is null."

/**
 * Message used in exception
 *
 */
private const val START_DATE_NULL_BUT_END_DATE_NOT_MESSAGE =
    "A value for 'endDate' was provided but 'startDate' is null."

/**
 * Object used to contain helper methods to be used in functions or classes
 *
 */
object Utils {

    /**
     * Constant Int value used to convert hours to milliseconds
     *
     */
    const val HOURS_TO_MILLISECONDS_FACTOR = 3600000

    /**
     * Method used to check that the [startDate] is before the [endDate]
     *
     * @param startDate [Date]
     * @param endDate [Date]
     * @throws [IllegalStateException] if the [startDate] is not before the [endDate]
     */
    fun isStartDatePastEndDate(startDate: Date, endDate: Date) {
        // Equal dates also throw, so the range must span at least one millisecond.
        if (startDate.compareTo(endDate) >= 0) {
            throw IllegalStateException(START_DATE_IS_NOT_PAST_END_DATE_MESSAGE)
        }
    }

    /**
     * Method used to check that [startDate] and [endDate] are either both null or both not null
     *
     * @param startDate [Date]
     * @param endDate [Date]
     * @throws [java.lang.IllegalStateException] if only one of the two dates is null
     */
    fun checkThatBothDatesAreEitherNotNullOrNull(startDate: Date?, endDate: Date?) {
        if (startDate != null && endDate == null) {
            throw IllegalStateException(END_DATE_NULL_BUT_START_DATE_NOT_MESSAGE)
        }
        if (startDate == null && endDate != null) {
            throw IllegalStateException(START_DATE_NULL_BUT_END_DATE_NOT_MESSAGE)
        }
    }

    /**
     * Method used to round a [Date] to the nearest minute
     *
     * @param date [Date] to round
     * @return A rounded [Date]
     */
    fun roundToNearestMinute(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val seconds = calendar[Calendar.SECOND]
        // Exactly 30 seconds rounds down: 10:04:30 becomes 10:04:00, while 10:04:31 becomes
        // 10:05:00.
        if (seconds > 30) {
            // A lenient Calendar carries minute 60 into the next hour, so 10:59:45 becomes
            // 11:00:00.
            calendar[Calendar.MINUTE] = calendar[Calendar.MINUTE] + 1
        }
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /**
     * Method used to round a [Date] down to the full hour or half past an hour
     *
     * @param date [Date] to round
     * @return A rounded [Date]
     */
    fun roundToNearestHourOrHalf(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val minutes = calendar[Calendar.MINUTE]
        // This always rounds down: 10:29 becomes 10:00 and 10:45 becomes 10:30.
        if (minutes < 30) {
            calendar[Calendar.MINUTE] = 0
        } else {
            calendar[Calendar.MINUTE] = 30
        }
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /**
     * Util method used to convert hours to milliseconds.
     *
     * @param hours The value in hours.
     * @return  The value in milliseconds.
     */
    fun hoursToMilliseconds(hours: Int): Long {
        // The product is computed in Int before widening, so hours must stay within ±596. For
        // example, 2 hours gives 7,200,000.
        return (hours * HOURS_TO_MILLISECONDS_FACTOR).toLong()
    }
}
