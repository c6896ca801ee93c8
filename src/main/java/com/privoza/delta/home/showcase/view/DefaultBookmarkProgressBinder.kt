/*
 * Binds bookmark progress to a ProgressBar and hides the bar unless there is progress to show and
 * the item is live.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.ProgressBar
import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData

class DefaultBookmarkProgressBinder(private val bookmarkProgressBar: ProgressBar) : BookmarkProgressBinder {
    override fun bind(showcaseBookmarkProgressData: ShowcaseBookmarkProgressData) {
        // Null progress writes 0, so a value from an earlier bind does not stay on the bar even
        // while it is hidden.
        bookmarkProgressBar.progress = showcaseBookmarkProgressData.bookmarkProgress ?: 0
        bookmarkProgressBar.visibility = if (isBookmarkProgressVisible(showcaseBookmarkProgressData)) View.VISIBLE else View.GONE
    }

    /*
        Bookmark progress is only displayed if there is something to display and the item is live
     */
    private fun isBookmarkProgressVisible(showcaseBookmarkProgressData: ShowcaseBookmarkProgressData): Boolean {
        return showcaseBookmarkProgressData.bookmarkProgress != null && showcaseBookmarkProgressData.isLive
    }
}
