/*
 * Checks snapPageEvents and getViewHolders on a RecyclerView of 100 px pages. Each scroll is
 * followed by an explicit layout, because nothing draws frames in the test.
 */
package com.privoza.delta.commonuilib

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.commonuilib.extension.getViewHolders
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnapPageEventsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A horizontal list of ten full-width pages, 100 px each. */
    private val pages = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 10
        }
        // Attaches the view and measures and lays it out at 100 by 100 px by hand, so the first
        // page has a laid-out child before any scroll.
        activity.setContentView(this)
        measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        layout(0, 0, 100, 100)
    }

    /**
     * Laying out again after scrollBy makes the children reflect the new offset before anything
     * reads them.
     */
    private fun RecyclerView.scrollAndLayout(dx: Int) {
        scrollBy(dx, 0)
        layout(0, 0, 100, 100)
    }

    @Test
    fun scrollingReportsEachNewPageOnce() {
        // The scrolls leave offsets of 30, 70 and 170 px. With a 50 px centre, the closest child
        // centres belong to pages 0, 1 and 2, each reported once.
        val events = pages.snapPageEvents(LinearSnapHelper()).test()

        pages.scrollAndLayout(30)
        pages.scrollAndLayout(40)
        pages.scrollAndLayout(100)

        events.assertValues(0, 1, 2)
        // After dispose, a further scroll adds no event, so the count stays at 3.
        events.dispose()
        pages.scrollAndLayout(100)
        events.assertValueCount(3)
    }

    @Test
    fun allViewHoldersAreTheLaidOutOnesWhereverTheListIsScrolled() {
        // A 500 px scroll puts page 5 at the left edge, so every laid-out holder is at position 5
        // or later. getViewHolders must return those same holders in child order.
        pages.scrollAndLayout(500)
        val laidOut = (0 until pages.childCount).map { pages.getChildViewHolder(pages.getChildAt(it)) }

        assertTrue(laidOut.all { it.layoutPosition >= 5 })
        assertEquals(laidOut, pages.getViewHolders())
    }
}
