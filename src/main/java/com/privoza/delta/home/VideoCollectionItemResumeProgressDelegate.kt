package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

class VideoCollectionItemResumeProgressDelegate(private val item: VideoCollectionItem) : ResumeProgressDelegate {

    override val resumeProgress: Long?
        get() {
            val bookmark = item.bookmarkInSecond ?: 0L
            // Only offer a resume point when between 5% and 90% of the item has been watched
            return if (item.percentWatched ?: 0 in 5..90) bookmark else null
        }
}
