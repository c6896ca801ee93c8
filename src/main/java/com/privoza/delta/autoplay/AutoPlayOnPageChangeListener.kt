package com.privoza.delta.autoplay

import androidx.viewpager.widget.ViewPager

/**
 * Tells which page may autoplay once it is settled: a page selected while the pager still moves is
 * handed on when the pager comes to rest; one selected without a scroll (a jump) at once.
 */
abstract class AutoPlayOnPageChangeListener : ViewPager.OnPageChangeListener {

    private var scrollState = ViewPager.SCROLL_STATE_IDLE
    private var pendingPosition: Int? = null

    abstract fun onAutoPlayPageSelected(position: Int)

    override fun onPageSelected(position: Int) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            pendingPosition = null
            onAutoPlayPageSelected(position)
        } else {
            pendingPosition = position
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pendingPosition?.let {
                pendingPosition = null
                onAutoPlayPageSelected(it)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
}
