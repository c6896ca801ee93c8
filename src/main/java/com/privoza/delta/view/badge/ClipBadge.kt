/*
 * A clip badge whose text comes from the search result's badge text, with a fixed clip background
 * and text colour.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.search.SearchItemResultType

data class ClipBadge(
        private val resultItem: SearchItemResultType?
) : Badge {

    override fun getText(resources: Resources): String? {
        // Yields an empty string rather than null when the result or its text is missing, so a
        // binder hides the badge.
        return resultItem?.badgeText ?: ""
    }

    override val background: Int
        get() = R.drawable.bg_content_badge_clips

    override val textColor: Int
        get() = R.color.content_badge_text
}
