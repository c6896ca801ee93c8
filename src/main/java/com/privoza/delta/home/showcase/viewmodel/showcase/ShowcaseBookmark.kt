/*
 * Adapts a video item's watch progress to the bookmark delegate. The calculator receives duration,
 * bookmark position and percent watched to produce time-left data, and the displayed progress is
 * the item's percent as is.
 */
package com.privoza.delta.home.showcase.viewmodel.showcase

import com.privoza.delta.home.showcase.experiment.bookmark.BookmarkTimeLeftCalculator
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem

class ShowcaseBookmark(private val item: VideoCollectionItem) : BookmarkDelegate {

    private val bookmarkTimeLeftCalculator = BookmarkTimeLeftCalculator()

    override val timeLeftVodData: TimeLeftVodData
        get() {
            // This is recalculated on each access. Absent fields default to zero, so a null
            // bookmark position is passed as 0.0.
            return bookmarkTimeLeftCalculator.calculate(
                durationInSeconds = item.durationInSeconds ?: 0.0,
                bookmarkInSecond = item.bookmarkInSecond?.toDouble() ?: 0.0,
                percentWatched = item.percentWatched ?: 0,
            )
        }

    /**
     * Passed through unchanged, so it can be null, whereas the calculator got 0.
     */
    override val displayProgressBookmark: Int? get() = item.percentWatched
}
