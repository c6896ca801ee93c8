package com.privoza.delta.analytics.utilities

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time parting values for page views: the day of the week and the hour, in English and in the
 * device's time zone, e.g. "Monday" and "9:00 PM".
 */
object AnalyticDateUtilities {

    fun getDayFormat(date: Date): String = SimpleDateFormat("EEEE", Locale.US).format(date)

    fun getHourFormat(date: Date): String = SimpleDateFormat("h:00 a", Locale.US).format(date)
}
