/*
 * Abstract contract for a showcase video. Subclasses supply the playback, progress and display
 * values as properties. The two helper methods turn those values into show-or-hide decisions.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.common.constants.VideoConstants
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import java.util.Date

abstract class ShowcaseVideoModel {
    abstract val audioOnly: Boolean
    abstract val bookmarkInSeconds: Long
    abstract val playabilityState: PlayabilityState
    abstract val playerScreenUrl: String?
    abstract val refId: String?
    abstract val percentWatched: Int
    abstract val badgeText: String?
    abstract val metadata: CharSequence?
    abstract val description: String
    abstract val thumbnail: String
    abstract val title: CharSequence
    abstract val endDate: Date?
    abstract val releaseYear: String?
    abstract val subRatings: List<String>?
    abstract val contentRating: String?
    abstract val durationInSeconds: Double?
    abstract val originalAirDate: Date?
    abstract val id : String?
    abstract val siteSection : String?


    fun shouldShowProgressBar(): Boolean =
        VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(percentWatched)

    /**
     * Null, empty or whitespace-only metadata, such as "  ", gives false.
     */
    fun shouldShowMetadata(): Boolean = !metadata.isNullOrBlank()
}
