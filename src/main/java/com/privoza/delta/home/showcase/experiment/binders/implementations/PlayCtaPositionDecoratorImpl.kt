package com.privoza.delta.home.showcase.experiment.binders.implementations

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Places a redesigned showcase's play CTA once the item's views are bound. */
interface PlayCtaPositionDecorator {
    fun decorate()
}

/**
 * The play CTA sits beside the lowest line of the showcase's text that is shown: the bookmark
 * (on-demand or live), else the countdown, else the subscript, else the headline. It is centred
 * on that line, so it follows the text as items with more or fewer lines are bound.
 */
class PlayCtaPositionDecoratorImpl(
    private val rootLayout: ConstraintLayout,
    private val ctaView: View,
    private val headlineView: View,
    private val subscriptView: View,
    private val countdownView: View,
    private val liveBadgeBookmarkView: View,
    private val vodBookmarkView: View
) : PlayCtaPositionDecorator {

    override fun decorate() {
        val anchor = listOf(vodBookmarkView, liveBadgeBookmarkView, countdownView, subscriptView, headlineView)
            .firstOrNull { it.visibility == View.VISIBLE } ?: headlineView
        ConstraintSet().apply {
            clone(rootLayout)
            clear(ctaView.id, ConstraintSet.TOP)
            clear(ctaView.id, ConstraintSet.BOTTOM)
            connect(ctaView.id, ConstraintSet.TOP, anchor.id, ConstraintSet.TOP)
            connect(ctaView.id, ConstraintSet.BOTTOM, anchor.id, ConstraintSet.BOTTOM)
        }.applyTo(rootLayout)
    }
}
