/*
 * Builds the browse tile for a clip from a PlayerScreenVideoItem. Besides the shared image, title
 * and logo fields, it turns the clip's length into a dark duration badge. It also shows how long
 * ago the clip first aired, using the injected DateFormatter.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import android.annotation.SuppressLint
import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@SuppressLint("SimpleDateFormat")
internal class BrowseClipAdapter(
    private val dateFormatter: DateFormatter,
) {

    // Formats a duration, so the local time zone offset must not be applied
    val timeFormat = SimpleDateFormat("m:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Used once the length reaches one hour, because m is the minute within the hour: 3,725
     * seconds prints as 1:02:05 here, while m:ss would print 2:05.
     */
    private val hourTimeFormat = SimpleDateFormat("H:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun adapt(
        item: PlayerScreenVideoItem,
        playabilityState: PlayabilityState,
        enableLogosOnThumbnails: Boolean,
    ): BrowseItem = with(item) {
        BrowseVideoItem(
            id = id,
            imageUrl = item.getImageUrl() ?: "",
            playabilityState = playabilityState,
            badge = durationInSeconds.toLong()
                .let { TimeUnit.SECONDS.toMillis(it) }
                .takeIf { it > 0 }
                ?.let { duration -> Date(duration) }
                ?.let { if (it.time >= TimeUnit.HOURS.toMillis(1)) hourTimeFormat.format(it) else timeFormat.format(it) }
                ?.let {
                    BrowseVideoItem.Badge(
                        label = it,
                        background = R.drawable.bg_browse_badge_dark
                    )
                },
            networkLogoUrl = networkLogo.takeIf { enableLogosOnThumbnails },
            title = name ?: "",
            headline = headline,
            age = dateFormatter.formatTimeSinceDate(originalAirDate),
            collectionItemType = CollectionItemType.Clip(),
            uid = uID
        )
    }
}
