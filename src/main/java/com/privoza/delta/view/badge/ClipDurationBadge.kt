package com.privoza.delta.view.badge

import android.content.res.Resources
import com.privoza.delta.dcgdelta.R

/**
 * A clip's length as text, e.g. "2:05"; a blank duration hides the badge.
 */
data class ClipDurationBadge(private val duration: String?) : Badge {
    override fun getText(resources: Resources): String? = duration
    override val background: Int get() = R.drawable.bg_content_badge_clips
    override val textColor: Int get() = R.color.content_badge_text
}
