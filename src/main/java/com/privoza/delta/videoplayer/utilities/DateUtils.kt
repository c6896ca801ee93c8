package com.privoza.delta.videoplayer.utilities

import android.content.Context
import com.privoza.delta.videoplayer.R
import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * How long until [expirationDate], in the largest whole unit left ("Expires in 3 days",
     * "Expires in 1 hour"); "Expired" once it has passed, and empty when it is more than 30 days
     * away or no context is given.
     */
    @JvmStatic
    fun getExpiresIn(context: Context?, expirationDate: Date, now: Date = Date()): String {
        val resources = context?.resources ?: return ""
        if (now.after(expirationDate)) return resources.getString(R.string.expired)
        val left = expirationDate.time - now.time
        val days = TimeUnit.MILLISECONDS.toDays(left)
        val hours = TimeUnit.MILLISECONDS.toHours(left)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left)
        return when {
            days > 30 -> ""
            days > 1 -> resources.getString(R.string.expires_days_fmt, days)
            days == 1L -> resources.getString(R.string.expires_1_day)
            hours > 1 -> resources.getString(R.string.expires_hours_fmt, hours)
            hours == 1L -> resources.getString(R.string.expires_1_hour)
            minutes > 1 -> resources.getString(R.string.expires_minutes_fmt, minutes)
            minutes == 1L -> resources.getString(R.string.expires_1_minute)
            else -> ""
        }
    }
}
