/*
 * Helpers for RecyclerViews driven by a LinearLayoutManager: collecting view holders, capturing a
 * position-plus-pixel-offset ScrollMetrics, and removing all item decorations. The first two
 * return empty or null for any other layout manager.
 */
package com.privoza.delta.commonuilib.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.getViewHolders(isVisible: Boolean = false): List<RecyclerView.ViewHolder> {

    val list = mutableListOf<RecyclerView.ViewHolder>()
    val manager = layoutManager as? LinearLayoutManager

    manager?.let { layoutManager ->
        val firstViewPosition = if (isVisible) layoutManager.findFirstVisibleItemPosition() else layoutManager.getChildAt(0)?.let { layoutManager.getPosition(it) } ?: 0
        // With no children, this is 0 + 0 - 1 = -1, so the loop below is empty.
        val lastViewPosition = if (isVisible) layoutManager.findLastVisibleItemPosition() else firstViewPosition + layoutManager.childCount - 1

        for (i in firstViewPosition..lastViewPosition) {
            findViewHolderForAdapterPosition(i)?.let {
                list.add(it)
            }
        }
    }
    return list
}

fun RecyclerView.getScrollMetrics(): ScrollMetrics? {

    return (layoutManager as? LinearLayoutManager)?.takeIf { it.childCount > 0 }?.let {
        // The offset is child 0's decorated leading edge minus padding, measured on the layout's
        // scroll axis.
        val offset = it.getChildAt(0)?.let { view ->
            if (it.orientation == RecyclerView.HORIZONTAL) {
                it.getDecoratedLeft(view) - it.paddingLeft
            } else {
                it.getDecoratedTop(view) - it.paddingTop
            }
        } ?: 0

        ScrollMetrics(it.findFirstVisibleItemPosition(), offset)
    }
}

fun RecyclerView.clearItemDecorations() {
    if (itemDecorationCount > 0) {
        // Removes from the last index down, so the remaining indices stay valid as the count
        // shrinks.
        for (i in itemDecorationCount - 1 downTo 0) {
            removeItemDecorationAt(i)
        }
    }
}
