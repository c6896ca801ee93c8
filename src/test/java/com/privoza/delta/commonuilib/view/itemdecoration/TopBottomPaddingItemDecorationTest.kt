/*
 * Checks that TopBottomPaddingItemDecoration gives every item the same left and right offsets
 * under both a linear and a two-column grid layout manager. sideOffsets builds a RecyclerView with
 * four 40 × 20 items, adds the decoration, lays the list out at 100 × 200, and reads each attached
 * child's decoration widths back from the layout manager.
 */
package com.privoza.delta.commonuilib.view.itemdecoration

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopBottomPaddingItemDecorationTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The left and right offsets of each of four 20 px rows, laid out by [manager] with start 3 and end 4. */
    private fun sideOffsets(manager: RecyclerView.LayoutManager): List<Pair<Int, Int>> = RecyclerView(activity).run {
        layoutManager = manager
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(40, 20) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount() = 4
        }
        // The third and fourth arguments are the start and end paddings, which the assertions
        // expect to appear as 3 and 4.
        addItemDecoration(TopBottomPaddingItemDecoration(1, 2, 3, 4, 5, 6, emptyList()))
        activity.setContentView(this)
        // An explicit measure and layout attach the children synchronously. 200 px of height is
        // enough for all four 20 px rows, so childCount is 4 under both managers.
        measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        layout(0, 0, 100, 200)
        (0 until childCount).map { getChildAt(it) }.map { manager.getLeftDecorationWidth(it) to manager.getRightDecorationWidth(it) }
    }

    @Test
    fun everyItemGetsTheStartPaddingOnTheLeftAndTheEndPaddingOnTheRight() {
        // Both grid columns get the same 3 and 4 as the linear list.
        assertEquals(List(4) { 3 to 4 }, sideOffsets(LinearLayoutManager(activity)))
        assertEquals(List(4) { 3 to 4 }, sideOffsets(GridLayoutManager(activity, 2)))
    }
}
