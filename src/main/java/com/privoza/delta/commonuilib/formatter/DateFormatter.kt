/*
 * Formats dates relative to the provider's current time. Upcoming dates get a today or tomorrow
 * label, or the caller's pattern, followed by the clock time. Past dates become a count of days,
 * hours, minutes or seconds ago, or a short date once a week has passed. Day matching compares
 * year, month and day of month, and the label strings come from the string provider.
 */
package com.privoza.delta.commonuilib.formatter

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DateFormatter @Inject constructor(private val dateProvider: DateProvider,
                                        private val stringProvider: StringProvider) {

    fun formatUpcomingDate(date: Date, dateFormat: SimpleDateFormat): String {
        return with(StringBuilder()) {
            with(dateProvider.getCalendar()) {
                append(if (isSameDay(this, date)) {
                    stringProvider.getString("global_daytimeTextToday", R.string.daytime_label_today)
                } else {
                    // Moves the provider's calendar one day forward so the same-day check now
                    // tests for tomorrow; this changes the calendar instance obtained above.
                    add(Calendar.DAY_OF_MONTH, 1)
                    if (isSameDay(this, date)) {
                        stringProvider.getString("global_daytimeTextTomorrow", R.string.daytime_label_label_tomorrow)
                    } else {
                        dateFormat.format(date)
                    }
                })
            }
            // With the default TimeFormatter patterns the time part reads like "3:05pm", so a date
            // tomorrow afternoon gives the tomorrow label, then ", 3:05pm".
            append(", ${TimeFormatter.formatTime(date)}")
            toString()
        }
    }

    fun formatTimeSinceDate(date: Date): String {
        val timeDifference = dateProvider.getNow().time - date.time
        // TimeUnit conversions truncate, so a 90-minute difference gives 0 days and 1 hour, and
        // the hours string is chosen.
        val daysAgo = TimeUnit.DAYS.convert(timeDifference, TimeUnit.MILLISECONDS)
        val hoursAgo = TimeUnit.HOURS.convert(timeDifference, TimeUnit.MILLISECONDS)
        val minutesAgo = TimeUnit.MINUTES.convert(timeDifference, TimeUnit.MILLISECONDS)

        return when {
            daysAgo >= 7 -> SHORT_FORM_DATE_FORMAT.format(date)
            daysAgo > 0 -> stringProvider.getString(R.string.time_format_days_ago, daysAgo)
            hoursAgo > 0 -> stringProvider.getString(R.string.time_format_hours_ago, hoursAgo)
            minutesAgo > 0 -> stringProvider.getString(R.string.time_format_minutes_ago, minutesAgo)
            else -> {
                // Reached for differences under a minute and for dates after now, whose negative
                // difference fails every check above; the count is raised to at least 1.
                val secondsAgo = TimeUnit.SECONDS.convert(timeDifference, TimeUnit.MILLISECONDS).coerceAtLeast(1)
                stringProvider.getString(R.string.time_format_seconds_ago, secondsAgo)
            }
        }
    }

    private fun isSameDay(now: Calendar, date: Date): Boolean {
        // Reads the date's fields from a fresh calendar in the default time zone.
        val targetCalendar = getInstance().also { it.time = date }
        return targetCalendar.get(YEAR) == now.get(YEAR) &&
                targetCalendar.get(MONTH) == now.get(MONTH) &&
                targetCalendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
    }

    companion object {
        val DAY_DATE_FORMAT = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val MONTH_DAY_DATE_FORMAT = SimpleDateFormat("M/d", Locale.ENGLISH)

        private val LONG_FORM_DATE_FORMAT = SimpleDateFormat("MMMM d, yyyy", Locale.US)
        private val SHORT_FORM_DATE_FORMAT = SimpleDateFormat("M/d/yy", Locale.US)

        val ISO_8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }
}
