/*
 * Watches a RecyclerView's scrolling and calls onSnapPositionChange with the position the snap
 * helper reports. The chosen Behavior decides whether the check runs on every scroll step or only
 * once scrolling settles to idle. A callback fires only when the position is valid and differs
 * from the last one reported.
 */
package com.privoza.delta.commonuilib

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the position that [snapHelper] snaps to, each time it changes.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
    private val onSnapPositionChange: (position: Int) -> Unit
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        /** Reports while the list is still scrolling. */
        NOTIFY_ON_SCROLL,

        /** Reports only once the list has come to rest. */
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starting at NO_POSITION means the first valid position is always reported. Only a reported
     * position overwrites it.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            notifyIfSnapPositionChanged(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfSnapPositionChanged(recyclerView)
        }
    }

    private fun notifyIfSnapPositionChanged(recyclerView: RecyclerView) {
        val position = snapHelper.getSnapPosition(recyclerView)
        // A NO_POSITION reading, as between items, neither reports nor clears the last position.
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            onSnapPositionChange(position)
        }
    }
}
