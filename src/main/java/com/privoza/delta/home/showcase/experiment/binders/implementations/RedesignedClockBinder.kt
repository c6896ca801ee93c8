/*
 * Renders a countdown to a target date in days, hours and minutes, or hides it when the date is
 * missing or already past. bind picks the largest non-zero unit, and each show step delegates down
 * the chain showDays → showHours → showMinutes with flags saying which groups stay visible, then
 * fills its own field. showMinutes also makes the whole countdown visible and restyles the
 * subscript text.
 */
package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.TextView
import com.privoza.delta.commonuilib.extension.getIntFromStyle
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.view.ClockBinder
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class RedesignedClockBinder(
        private val countdownView: View,
        private val subscriptView: TextView,
        private val daysCollection: View,
        private val hoursCollection: View,
        private val daysTextView: TextView,
        private val hoursTextView: TextView,
        private val minutesTextView: TextView
) : ClockBinder {

    companion object {
        /**
         * Fallback line count passed to getIntFromStyle when reading maxLines from the countdown
         * subtext style.
         */
        const val DEFAULT_MAX_LINES = 3
    }

    override fun bind(clockDate: Date?) {
        // Negative when the date is in the past, which sends control to the else branch.
        val timeLeftMillis: Long? = clockDate?.time?.minus(Calendar.getInstance().time.time)
        if (timeLeftMillis != null && timeLeftMillis >= 0) {
            when {
                TimeUnit.MILLISECONDS.toDays(timeLeftMillis) > 0 -> showDays(timeLeftMillis)
                TimeUnit.MILLISECONDS.toHours(timeLeftMillis) > 0 -> showHours(timeLeftMillis)
                // Always true once the millis are non-negative, so anything under an hour, even 30
                // seconds, shows as minutes "00".
                TimeUnit.MILLISECONDS.toMinutes(timeLeftMillis) >= 0 -> showMinutes(timeLeftMillis)
            }
        } else {
            countdownView.visibility = View.GONE
        }
    }

    private fun showDays(daysMillis: Long) {
        showHours(daysMillis, false)
        daysTextView.text = String.format("%02d", TimeUnit.MILLISECONDS.toDays(daysMillis))
    }

    private fun showHours(hoursMillis: Long, hideDays: Boolean = true) {
        showMinutes(hoursMillis, hideDays, false)
        // Mod 24 because whole days are shown separately: 27 hours left gives days "01" and hours
        // "03".
        hoursTextView.text = String.format("%02d",
                TimeUnit.MILLISECONDS.toHours(hoursMillis) % 24)
    }

    private fun showMinutes(minutesMillis: Long, hideDays: Boolean = true, hideHours: Boolean = true) {
        minutesTextView.text = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(minutesMillis) % 60)
        minutesTextView.visibility = View.VISIBLE
        countdownView.visibility = View.VISIBLE
        daysCollection.visibility = if (hideDays) View.GONE else View.VISIBLE
        // Each group is shown only when a larger-unit caller passed false; minutes are always
        // visible.
        hoursCollection.visibility = if (hideHours) View.GONE else View.VISIBLE

        setupCountDownTextViewStyle()
    }

    private fun setupCountDownTextViewStyle() {
        subscriptView.setTextAppearance(R.style.HSRShowcaseSubTextRedesignWithCountDown)
        val context = subscriptView.context
        subscriptView.maxLines = context.getIntFromStyle(R.style.HSRShowcaseSubTextRedesignWithCountDown, android.R.attr.maxLines, DEFAULT_MAX_LINES)
    }

}
