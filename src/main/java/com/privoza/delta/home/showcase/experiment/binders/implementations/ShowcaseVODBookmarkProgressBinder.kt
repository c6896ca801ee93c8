package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.privoza.delta.common.util.convertSecondIntoMinutes
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData

/**
 * An on-demand showcase's resume bar: how much is watched and the minutes left. It shows only for
 * an item that is not live and has been started.
 */
class ShowcaseVODBookmarkProgressBinder(
    private val container: View,
    private val timeLeftTextView: TextView,
    private val progressBar: ProgressBar
) {
    fun bind(timeLeftVodData: TimeLeftVodData?, isLive: Boolean) {
        if (isLive || timeLeftVodData == null || timeLeftVodData.progressPercent <= 0) {
            container.visibility = View.GONE
            return
        }
        progressBar.progress = timeLeftVodData.progressPercent
        // Under a minute left still reads "1 min left" until the video is done.
        val minutesLeft = convertSecondIntoMinutes(timeLeftVodData.timeLeftInSeconds)
            .let { if (it == 0L && timeLeftVodData.timeLeftInSeconds > 0) 1L else it }
        timeLeftTextView.text = timeLeftTextView.resources.getString(R.string.showcase_time_left_minutes, minutesLeft)
        container.visibility = View.VISIBLE
    }
}
