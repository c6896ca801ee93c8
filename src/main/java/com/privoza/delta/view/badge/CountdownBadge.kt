package com.privoza.delta.view.badge

import android.content.res.Resources
import com.privoza.delta.dcgdelta.R

/**
 * The time left before a programme starts, as minutes and seconds.
 */
data class CountdownBadge(val minutes: Long, val seconds: Long) : Badge {
    override fun getText(resources: Resources): String? =
        resources.getString(R.string.content_badge_label_countdown, minutes, seconds)
    override val background: Int get() = R.drawable.bg_content_badge_upcoming
    override val textColor: Int get() = R.color.content_badge_text
}
