/*
 * Base view model for video collection items, turning nullable fields of the item into fixed
 * defaults the views can bind. Visual values such as alpha resource and icon visibility are
 * derived from the item's playability state. The diff check is widened so that changes in
 * progress, duration, entitlement or bookmark mark the row as changed.
 */
package com.privoza.delta.home.video

import android.view.View
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

abstract class VideoCollectionItemViewModel(
    open override val item: VideoCollectionItem,
    open override val imageTargetWidthPx: Int,
    open override val stringProvider: StringProvider = CommonStringsProvider
) : CollectionItemViewModel(item, imageTargetWidthPx, stringProvider) {

    /**
     * A missing entitlement flag counts as not entitled.
     */
    fun isUserAuthEntitled(): Boolean = item.isUserAuthEntitled ?: false

    fun watchProgressPercentage(): Int {
        return item.percentWatched ?: 0
    }

    // Only return the bookmark if the watched percentage is within 5-90% inclusive.
    // All values outside of that range are treated as 0.
    fun resumeProgress(): Long {
        val progressSeconds = item.bookmarkInSecond ?: 0L
        val percentWatched = watchProgressPercentage()
        // A missing percentage becomes 0, which is outside the range, so no bookmark is returned.
        // With a bookmark of 600 s, 50% returns 600, while 4% or 91% returns 0.
        return if (percentWatched in 5..90) progressSeconds.toLong() else 0
    }

    /**
     * Without a playability state this returns 0 rather than a resource id.
     */
    fun getItemViewAlphaResId(): Int = item.playabilityState?.itemViewAlphaResId() ?: 0

    /**
     * Both icons stay hidden when the playability state is missing.
     */
    fun getLockIconVisibility(): Int = item.playabilityState?.lockedIconVisibility() ?: View.GONE

    fun getWatchIconVisibility(): Int = item.playabilityState?.watchIconVisibility(item.isContinueWatching) ?: View.GONE

    /**
     * Items that differ only in these fields are still treated as visually different, so the row
     * is rebound.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return super.areVisualRepresentationsTheSame(other)
                && other is VideoCollectionItemViewModel
                && other.item.percentWatched == item.percentWatched
                && other.item.durationInSeconds == item.durationInSeconds
                && other.item.isUserAuthEntitled == item.isUserAuthEntitled
                && other.item.videoItem.bookmarkSeconds == item.videoItem.bookmarkSeconds
    }

    /**
     * A missing state is reported as NonPlayable.
     */
    fun getVideoPlayabilityState() : PlayabilityState = item.playabilityState ?: PlayabilityState.NonPlayable
}
