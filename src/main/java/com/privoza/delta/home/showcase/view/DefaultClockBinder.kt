/*
 * Turns a target date into the countdown text of a showcase, measured against the device clock at
 * the moment bind runs.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The countdown to an event as days:hours:minutes; hidden without a date or once it has passed.
 */
class DefaultClockBinder(private val countdownView: TextView) : ClockBinder {
    override fun bind(clockDate: Date?) {
        // Null when the date is null; computed only when bind is called, so the text changes only
        // on the next bind.
        val timeLeftMillis = clockDate?.time?.minus(System.currentTimeMillis())
        // Zero milliseconds left still shows as 00:00:00; only a past date hides the view.
        if (timeLeftMillis == null || timeLeftMillis < 0) {
            countdownView.visibility = View.GONE
            return
        }
        // Example: 90,061,000 ms left is 1 day, 1 hour and 1 minute, giving "01:01:01"; days are
        // not capped, so 100 days prints three digits.
        countdownView.text = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toDays(timeLeftMillis),
            TimeUnit.MILLISECONDS.toHours(timeLeftMillis) % 24,
            TimeUnit.MILLISECONDS.toMinutes(timeLeftMillis) % 60
        )
        // Set back to visible because an earlier bind of the same view may have hidden it.
        countdownView.visibility = View.VISIBLE
    }
}
