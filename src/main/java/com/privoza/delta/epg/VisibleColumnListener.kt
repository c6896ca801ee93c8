package com.privoza.delta.epg

/**
 * Told which time column is the first and which the last one visible in the guide's grid as it
 * scrolls sideways; -1 when no column covers that edge. [scrolledRight] tells the direction.
 */
interface VisibleColumnListener {
    fun onFirstVisibleColumnChanged(column: Int, scrolledRight: Boolean)
    fun onLastVisibleColumnChanged(column: Int, scrolledRight: Boolean)
}

/** Told each time the guide's grid has laid out its rows. */
interface LayoutChildrenListener {
    fun onLayoutChildrenFinished()
}
