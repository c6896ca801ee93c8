package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem

class SeriesCollectionItemResumeProgressDelegate(private val item: SeriesCollectionItem) : ResumeProgressDelegate {

    override val resumeProgress: Long?
        get() {
            // A null bookmark becomes 0, which the playback providers treat as "watch from start".
            val bookmark = item.bookmarkInSecond ?: 0L
            // Only offer a resume point when between 5% and 90% of the item has been watched
            return if (item.percentWatched ?: 0 in 5..90) bookmark else null
        }
}
