/*
 * Holds the display data and click callbacks for one listing row in a diffable feed. The subtitle
 * shows the now-playing text for live items and otherwise the start time, read through the date
 * provider's calendar. contentId and data-class equality decide how the row is diffed. Click
 * callbacks are assigned after construction and carry over through copyWithIsPlaying.
 */
package com.privoza.delta.epg.listingsfeed

import android.os.Bundle
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.recyclerview.DiffableItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.videoplayer.videosession.Video
import com.privoza.delta.view.badge.Badge
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class ListingItemViewModel(
    val videoItem: Video,
    val itemId: String,
    val title: String,
    val seriesTitle: String,
    val imageUrl: String,
    val seriesScreenUrl: String,
    val badge: Badge,
    val startDate: Date,
    val endDate: Date,
    val isLive: Boolean,
    val isPlaying: Boolean,
    val nowPlayingText: String,
    val playabilityState: PlayabilityState,
    val networkImageUrl: String,
    val tvNetworkId: TvNetworkId,
    val dateProvider: DateProvider,
    val callSign: String,
    val hasReminder: Boolean,
    val showCode: String
) : FeedItemViewModel(10) {

    var onItemClicked: (ListingItemViewModel) -> Unit = { }

    var onIconClicked: (ListingItemViewModel) -> Unit = { }

    @Deprecated("EPGv1 legacy code")
    var navigationArgs: Bundle? = null

    /**
     * Live items use nowPlayingText; other items format startDate, so 13:00 gives "1PM" and 13:11
     * gives "1:11PM".
     */
    val subtitle: String
        get() = if (isLive) {
            nowPlayingText
        } else {
            val userDefinedCalendar = dateProvider.getCalendar()
            userDefinedCalendar.time = startDate
            userDefinedCalendar.getFormattedTime()
        }

    /**
     * Two listings with the same itemId get the same id, so diffing treats them as one item.
     */
    override val contentId: String
        get() = "Listing|$itemId"

    override fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean {
        // Data-class equality compares only constructor properties, so the callbacks and
        // navigationArgs never change whether the row is redrawn.
        return this == other
    }

    fun lockedIconVisibility(): Int = playabilityState.lockedIconVisibility()

    /**
     * Passes this instance to whichever callback is assigned at call time; the default does
     * nothing.
     */
    fun onItemClicked() {
        onItemClicked(this)
    }

    fun onIconClicked() {
        onIconClicked(this)
    }

    private fun Calendar.getFormattedTime(): String {
        // The minute comes from the calendar that subtitle set to startDate.
        val simpleDateFormat =
            if (get(Calendar.MINUTE) == 0) {
                // on the hour, e.g. 1PM
                SimpleDateFormat("ha", Locale.US)
            } else {
                // with minutes, e.g. 1:11PM
                SimpleDateFormat("h:mma", Locale.US)
            }
        return simpleDateFormat.format(startDate)
    }

    /**
     * copy() rebuilds only constructor properties, so the body vars would return to their
     * defaults; onItemClicked, onIconClicked and navigationArgs are carried over by hand.
     */
    fun copyWithIsPlaying(isPlaying: Boolean): ListingItemViewModel {
        return copy(isPlaying = isPlaying).also {
            it.onItemClicked = onItemClicked
            it.onIconClicked = onIconClicked
            it.navigationArgs = navigationArgs
        }
    }
}
