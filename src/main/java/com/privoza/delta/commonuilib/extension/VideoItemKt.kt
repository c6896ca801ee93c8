/*
 * Picks watch progress and resume position for a video. A bookmark wins over the item's own values
 * only when it is present, is not the EMPTY bookmark, and is strictly newer than the item's
 * non-null dateModified.
 */
package com.privoza.delta.commonuilib.extension

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.network.model.shared.item.VideoItem

fun VideoItem.getCurrentPercentWatched(bookmark: VideoBookmark? = null) : Int {
    var percentWatched = this.percentWatched

    // If dateModified is null, the item's value is always kept.
    if (bookmark != null && VideoBookmark.EMPTY != bookmark &&
        dateModified != null && bookmark.dateModified.after(dateModified)) {
        percentWatched = bookmark.percentWatched
    }

    return percentWatched
}

fun VideoItem.getBookmarkSeconds(bookmark: VideoBookmark? = null) : Long {
    var position = getBookmarkPosition()

    if (bookmark != null && VideoBookmark.EMPTY != bookmark &&
        dateModified != null && bookmark.dateModified.after(dateModified)) {
        position = bookmark.timeInSecs
    }

    return position
}
