/*
 * One grid cell: an optional program item with its column span and channel. The text properties
 * fall back to empty strings when item is null, so placeholder listings show blank text and are
 * never live.
 */
package com.privoza.delta.modeladaptation.epg.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.R

data class Listing(val uniqueId: String?,
                   val item: EpgGridVideoItem? = null,
                   val span: Int,
                   val channelId: String,
                   val isStale: Boolean = false) {

    val title: CharSequence
        get() = item?.seriesName ?: ""

    val metaData: CharSequence
        get() = item?.secondaryTitle ?: ""

    val badgeText: CharSequence
        get() = item?.badgeText ?: ""

    val isLive
        get() = (item != null && item.isOnAirNow())

    fun getLiveBadgeText(stringProvider: StringProvider): String {
        return stringProvider.getString(R.string.badge_liveText)
    }
}
