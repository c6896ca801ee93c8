package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import android.widget.ProgressBar
import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData

/** The live badge of a redesigned showcase, with how far the live programme has run. */
interface ShowcaseLiveBadgeBookmarkBinder {
    fun bind(showcaseBookmarkProgressData: ShowcaseBookmarkProgressData)
}

/**
 * Shows the badge only for a live item; its progress bar only when the item has a progress.
 */
class ShowcaseLiveBadgeBookmarkBinderImpl(
    private val container: View,
    private val progressBar: ProgressBar
) : ShowcaseLiveBadgeBookmarkBinder {
    override fun bind(showcaseBookmarkProgressData: ShowcaseBookmarkProgressData) {
        if (!showcaseBookmarkProgressData.isLive) {
            container.visibility = View.GONE
            return
        }
        val progress = showcaseBookmarkProgressData.bookmarkProgress
        progressBar.progress = progress ?: 0
        progressBar.visibility = if (progress != null) View.VISIBLE else View.GONE
        container.visibility = View.VISIBLE
    }
}
