/*
 * Decides which single item of an AutoPlayRecyclerView, searching into nested ones, should be
 * playing, and tells view holders that implement AutoPlayable when they gain or lose that role.
 * recomputeAutoPlayableStates picks a candidate: either item 0 when it is fully visible, or the
 * item closest to a focus point in screen coordinates. activate then swaps the stored entry,
 * deactivating the old holder before activating the new one. start and stop gate the manager, and
 * stop clears the active item. In debug mode the focus point and active rect are pushed back to
 * the view for drawing.
 */
package com.privoza.delta.autoplay

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.abs
import kotlin.math.max

class AutoPlayManager(private val recyclerView: AutoPlayRecyclerView) {

    // Configuration
    var isEnabled: Boolean = true
    /**
     * Starts as true, so a start() before any stop() returns early without recomputing; only
     * start() and stop() change it.
     */
    var isStarted: Boolean = true
        private set

    private var isDebugModeEnabled: Boolean = false
    private var isOnlyFirstItemEnabled: Boolean = false

    /**
     * The entry currently told it is active, or null; it is replaced in activate, which notifies
     * the old holder before the new one.
     */
    private var activeViewInfo: ViewInfo? = null

    fun start() {
        val wasStarted = isStarted
        isStarted = true
        if (wasStarted) {
            return
        }
        // If the view has not been laid out or a layout is pending, positions and rects are not
        // reliable yet, so the recompute waits for the next layout pass through a one-shot
        // listener.
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
            recomputeAutoPlayableStates()
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first keeps the listener one-shot; otherwise every later
                    // layout would trigger another recompute.
                    view.removeOnLayoutChangeListener(this)
                    recomputeAutoPlayableStates()
                }
            })
        }
    }

    fun stop() {
        val wasStarted = isStarted
        isStarted = false
        if (!wasStarted) {
            return
        }

        // Tells the holder bound at the active adapter position to stop directly, before
        // activate(null) clears the stored entry.
        activeViewInfo?.let { viewInfo ->
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(viewInfo.position)
            if (viewHolder != null && viewHolder is AutoPlayable) {
                viewHolder.onAutoPlayableUpdate(false)
            }
        }
        activate(null)
    }

    fun setDebugModeEnabled(enabled: Boolean) {
        isDebugModeEnabled = enabled
    }

    fun setOnlyFirstItemEnabled(enabled: Boolean) {
        isOnlyFirstItemEnabled = enabled
    }
    // State

    private fun activate(viewInfo: ViewInfo?) {
        // Notifications fire only when the chosen entry differs from the stored one, so repeated
        // recomputes with the same winner while scrolling do not re-notify holders; the debug rect
        // below is still refreshed on every call.
        if (viewInfo != activeViewInfo) {
            activeViewInfo?.let { updateAutoPlayable(it, AutoPlayable.State.INACTIVE) }
            activeViewInfo = viewInfo
            viewInfo?.let { updateAutoPlayable(it, AutoPlayable.State.ACTIVE) }
        }

        if (isDebugModeEnabled) {
            if (viewInfo == null) {
                recyclerView.clearDebugActiveRect()
            } else {
                // The debug rect comes from the view now bound at that position in the entry's own
                // recycler view, which may be a nested one.
                val view = getView(viewInfo.recyclerView, viewInfo.position)
                if (view != null) {
                    getGlobalVisibleRect(view)?.let { rect ->
                        recyclerView.setDebugActiveRect(RectF(rect))
                    }
                }
            }
        }
    }

    private fun updateAutoPlayable(viewInfo: ViewInfo?, state: AutoPlayable.State
    ) {
        if (viewInfo == null) {
            return
        }
        // Holders that do not implement AutoPlayable are skipped silently.
        val autoPlayable = viewInfo.viewHolder as? AutoPlayable
        autoPlayable?.onAutoPlayableUpdate(state == AutoPlayable.State.ACTIVE)
    }

    fun recomputeAutoPlayableStates() {
        // Disabled means nothing plays: any active item is deactivated and no search runs.
        if (!isEnabled) {
            activate(null)
            return
        }

        val result: ViewInfo?
        if (isOnlyFirstItemEnabled) {
            result = findFirstCompletelyVisibleView(0)
        } else {
            val focusPoint = findFocusPoint()
            if (isDebugModeEnabled) {
                recyclerView.setDebugFocusPoint(focusPoint)
            }
            result = findNearestView(recyclerView, focusPoint)
        }

        activate(result)
    }

    // Algorithm

    private fun findFocusPoint(): PointF {
        // Stays at (0, 0) when the view has no visible area or its layout manager is not a
        // LinearLayoutManager.
        val point = PointF()
        val visibleArea = getGlobalVisibleRect(recyclerView)
        if (visibleArea != null) {
            // Example: a visible area from y=100 to y=900 gives offset 200, so the point sits at
            // y=300 when item 0 is fully visible, at y=700 when the last item is, and at y=500
            // otherwise; x is the horizontal center in each case.
            val offset = visibleArea.height() * 0.25f
            val lm = recyclerView.layoutManager as? LinearLayoutManager
            if (lm != null) {
                val firstCompletelyVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition()
                when {
                    // Checked first, so when both the first and the last items are fully visible,
                    // as in a short list, the upper point wins.
                    firstCompletelyVisibleItemPosition == 0 -> point.set(visibleArea.exactCenterX(), visibleArea.top + offset)
                    lastCompletelyVisibleItemPosition == lm.itemCount - 1 -> point.set(visibleArea.exactCenterX(), visibleArea.bottom - offset)
                    else -> point.set(visibleArea.exactCenterX(), visibleArea.exactCenterY())
                }
            }
        }
        return point
    }

    private fun findFirstCompletelyVisibleView(position: Int): ViewInfo? {
        var result: ViewInfo? = null

        val lm = recyclerView.layoutManager as? LinearLayoutManager
        if (lm != null && lm.findFirstCompletelyVisibleItemPosition() == position) {
            val view = getView(recyclerView, position)
            if (view != null) {
                val rect = getGlobalVisibleRect(view)
                if (rect != null) {
                    result = ViewInfo(recyclerView, position, view)
                }
            }
        }

        return result
    }

    private fun findNearestView(recyclerView: AutoPlayRecyclerView, focusPoint: PointF): ViewInfo? {
        // Returns null when no candidate was found, which clears the active item.
        return processViews(recyclerView, focusPoint).minByOrNull { it.distance }?.viewInfo
    }

    private fun processViews(recyclerView: AutoPlayRecyclerView, focusPoint: PointF): List<ViewInfoHolder> {
        val result = mutableListOf<ViewInfoHolder>()

        val lm = recyclerView.layoutManager as? LinearLayoutManager
        if (lm != null) {
            val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
            // Only items the layout manager reports as at least partly visible are measured, and
            // items with no visible rect are skipped.
            for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                val nestedRecyclerView = findRecyclerView(recyclerView, position)
                // An item containing an AutoPlayRecyclerView is not a candidate itself; instead
                // the nested list's visible items are measured, recursively, against the same
                // focus point.
                if (nestedRecyclerView != null) {
                    // Nested RecyclerView
                    result.addAll(processViews(nestedRecyclerView, focusPoint))
                } else {
                    val view = getView(recyclerView, position)
                    if (view != null) {
                        val rect = getGlobalVisibleRect(view)
                        if (rect != null) {
                            val viewInfo = ViewInfo(recyclerView, position, view)
                            val distance = calculateDistance(focusPoint, RectF(rect))
                            result.add(ViewInfoHolder(viewInfo, distance))
                        }
                    }
                }
            }
        }
        return result
    }

    @VisibleForTesting
    fun calculateDistance(point: PointF, rect: RectF): Float {
        val dx = max(abs(point.x - rect.centerX()) - rect.width() / 2.0f, 0f)
        val dy = max(abs(point.y - rect.centerY()) - rect.height() / 2.0f, 0f)
        return dx * dx + dy * dy
    }

    private fun findRecyclerView(recyclerView: AutoPlayRecyclerView, position: Int): AutoPlayRecyclerView? {
        var result: AutoPlayRecyclerView? = null

        // Checks the item view itself first, then searches its descendants; the first
        // AutoPlayRecyclerView found is returned.
        recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.let { itemView ->
            result = if (itemView is AutoPlayRecyclerView) {
                itemView
            } else {
                getChildren(itemView).find { it is AutoPlayRecyclerView } as? AutoPlayRecyclerView
            }
        }

        return result
    }

    private fun getChildren(view: View): List<View> {
        // Recurses into each child that is a ViewGroup, so views nested at any depth are searched;
        // a view that is not a ViewGroup yields a list of just itself.
        return (view as? ViewGroup)?.children?.toList()?.flatMap { listOf(view) + getChildren(it) } ?: listOf(view)
    }

    /**
     * Null when no holder is bound at that position, as for items that are offscreen or not yet
     * laid out.
     */
    private fun getView(recyclerView: AutoPlayRecyclerView, position: Int): View? {
        return recyclerView.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun getGlobalVisibleRect(view: View): Rect? {
        val globalVisibleRect = Rect()
        // Null when no part of the view is visible on screen, which callers treat as not a
        // candidate.
        return if (view.getGlobalVisibleRect(globalVisibleRect)) globalVisibleRect else null
    }
}
