/*
 * Checks TimeFormatter's duration and clock strings, and DateFormatter's upcoming-date and
 * time-since wording, against a fixed clock. The DateProvider fake derives getNow and getCalendar
 * from getCurrentTimeMillis, so every date the formatter sees comes from the same fixed instant.
 * StringProviderImpl reads the "strings" shared preferences, which the last test writes into to
 * override a label.
 */
package com.privoza.delta.commonuilib.formatter

import android.content.Context
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProviderImpl
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormattersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The preferences lambda opens the same "strings" file that
     * downloadedWordingReplacesTodayLabel edits.
     */
    private val strings = StringProviderImpl(context, { context.getSharedPreferences("strings", Context.MODE_PRIVATE) }, context.resources)

    /** 2024-03-05 13:05 local time. */
    private val now: Calendar = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 13, 5, 0); set(Calendar.MILLISECOND, 0) }
    /**
     * currentTimeMillis is the Kotlin property form of getCurrentTimeMillis, so all three members
     * report the same instant.
     */
    private val clock = object : DateProvider {
        override fun getNow(): Date = Date(currentTimeMillis)
        override fun getCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = currentTimeMillis }
        override fun getCurrentTimeMillis(): Long = this@FormattersTest.now.timeInMillis
    }
    private val dateFormatter = DateFormatter(clock, strings)

    /**
     * For example, ago(5, MINUTES) is now minus 300000 ms.
     */
    private fun ago(amount: Long, unit: TimeUnit) = Date(now.timeInMillis - unit.toMillis(amount))

    @Test
    fun durationsShowWholeHoursAndMinutesOrSecondsUnderAMinute() {
        // 3725 s is 1 h 2 m 5 s, and the seconds are dropped once hours are shown. 45.9 s
        // truncates to 45s, and 0 gives an empty string. 7500 s is 2 h 5 m, shown here with custom
        // suffixes and a custom separator.
        assertEquals("1h 2m", TimeFormatter.formatDuration(3725.0))
        assertEquals("1h", TimeFormatter.formatDuration(3600.0))
        assertEquals("45s", TimeFormatter.formatDuration(45.9))
        assertEquals("", TimeFormatter.formatDuration(0.0))
        assertEquals("2 hr, 5 min", TimeFormatter.formatDuration(7500.0, " hr", " min", " sec", ", "))
    }

    @Test
    fun clockTimesAreLowerCasedAndPlayerTimesRoundToTheNearestSecond() {
        // The default pattern lower-cases the AM/PM marker. HH with an empty marker gives a
        // 24-hour time.
        assertEquals("1:05pm", TimeFormatter.formatTime(now.time))
        assertEquals("13:05", TimeFormatter.formatTime(now.time, hourPattern = "HH", markerPattern = ""))
        // 59600 ms rounds to 60 s, giving 1:00. 3661499 ms rounds down to 3661 s, giving 1:01:01.
        // A negative value shows as 0:00, and 125 s is 2:05.
        assertEquals("1:00", TimeFormatter.millisToTimeString(59_600))
        assertEquals("1:01:01", TimeFormatter.millisToTimeString(3_661_499))
        assertEquals("0:00", TimeFormatter.millisToTimeString(-5))
        assertEquals("2:05", TimeFormatter.secondsToTimeString(125))
    }

    @Test
    fun upcomingDatesSayTodayOrTomorrowElseUseTheGivenFormat() {
        val format = SimpleDateFormat("EEE", Locale.US)
        // Two hours ahead is still today, one day ahead is tomorrow, and three days ahead falls
        // back to the EEE day-name format.
        val laterToday = Date(now.timeInMillis + TimeUnit.HOURS.toMillis(2))
        val tomorrow = Date(now.timeInMillis + TimeUnit.DAYS.toMillis(1))
        val inThreeDays = Date(now.timeInMillis + TimeUnit.DAYS.toMillis(3))

        assertEquals("Today, 3:05pm", dateFormatter.formatUpcomingDate(laterToday, format))
        assertEquals("Tomorrow, 1:05pm", dateFormatter.formatUpcomingDate(tomorrow, format))
        assertEquals("Fri, 1:05pm", dateFormatter.formatUpcomingDate(inThreeDays, format))
    }

    @Test
    fun timeSinceUsesTheLargestWholeUnitAndAShortDateFromAWeek() {
        // Only whole units count, and the unit name never changes to singular: 90 minutes reads "1
        // hours ago". No elapsed time at all reads "1 seconds ago". From eight days back the
        // result is a short date.
        assertEquals("3 days ago", dateFormatter.formatTimeSinceDate(ago(3, TimeUnit.DAYS)))
        assertEquals("1 hours ago", dateFormatter.formatTimeSinceDate(ago(90, TimeUnit.MINUTES)))
        assertEquals("5 minutes ago", dateFormatter.formatTimeSinceDate(ago(5, TimeUnit.MINUTES)))
        assertEquals("1 seconds ago", dateFormatter.formatTimeSinceDate(now.time))
        assertEquals("2/26/24", dateFormatter.formatTimeSinceDate(ago(8, TimeUnit.DAYS)))
    }

    @Test
    fun downloadedWordingReplacesTodayLabel() {
        // commit writes synchronously, so the override is in place before formatting. The stored
        // key replaces the "Today" label.
        context.getSharedPreferences("strings", Context.MODE_PRIVATE).edit()
            .putString("global_daytimeTextToday", "Tonight").commit()

        assertEquals("Tonight, 3:05pm", dateFormatter.formatUpcomingDate(Date(now.timeInMillis + TimeUnit.HOURS.toMillis(2)), SimpleDateFormat("EEE", Locale.US)))
    }
}
