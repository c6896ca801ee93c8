/*
 * Grid timing: a 24-hour row is cut into 5-minute columns, so COLUMNS_PER_ROW is 1440 / 5 = 288,
 * and a 30-minute timeslot spans 1800000 / 300000 = 6 columns.
 */
package com.privoza.delta.modeladaptation.epg.model

import java.util.concurrent.TimeUnit

class EpgConstants {
    companion object {
        @JvmField
        val TIMESLOT_DURATION_IN_MINUTES = TimeUnit.MINUTES.toMinutes(30)

        @JvmField
        val TIMESLOT_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(TIMESLOT_DURATION_IN_MINUTES)

        @JvmField
        val MAX_ROW_HOURS = 24

        @JvmField
        val MAX_ROW_MINUTES = TimeUnit.HOURS.toMinutes(MAX_ROW_HOURS.toLong()).toInt()

        /**
         * 24 hours is 86400000 ms, which fits in an Int.
         */
        @JvmField
        val MAX_ROW_MILLIS = TimeUnit.HOURS.toMillis(MAX_ROW_HOURS.toLong()).toInt()

        @JvmField
        val MIN_DURATION_MINUTES = 5L

        @JvmField
        val COLUMNS_PER_ROW = MAX_ROW_MINUTES / MIN_DURATION_MINUTES

        @JvmField
        val SPAN_FROM_MILLIS = TimeUnit.MINUTES.toMillis(MIN_DURATION_MINUTES)

        @JvmField
        val TIMESLOT_SPAN = (TIMESLOT_DURATION_MILLIS / SPAN_FROM_MILLIS).toInt()

        const val MIN_VALID_SPAN = 0
    }
}
