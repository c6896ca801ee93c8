/*
 * Exercises AutoPlayManager on a real AutoPlayRecyclerView laid out by hand: five 300-pixel rows
 * in an 800-pixel list, each row logging its activation changes. The manager is asked to
 * recompute, and the log shows which row it switched on or off.
 */
package com.privoza.delta.autoplay

import android.app.Activity
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Which row of the home list autoplays: the one nearest the focus point, one at a time. */
@RunWith(RobolectricTestRunner::class)
class AutoPlayManagerTest {

    /**
     * Logs each update as position:on or position:off.
     */
    private class Row(view: View, private val states: MutableList<String>) : RecyclerView.ViewHolder(view), AutoPlayable {
        override fun onAutoPlayableUpdate(isActive: Boolean) {
            states += "$bindingAdapterPosition:${if (isActive) "on" else "off"}"
        }
    }

    private fun laidOutList(states: MutableList<String>): AutoPlayRecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = AutoPlayRecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<Row>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    Row(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(400, 300) }, states)
                override fun onBindViewHolder(holder: Row, position: Int) = Unit
                override fun getItemCount() = 5
            }
        }
        // The list is measured and laid out by hand at 400 by 800 so its rows have bounds before
        // the manager inspects them. Rows 0 and 1 fit fully, and row 2 shows from 600 to 800.
        activity.setContentView(list, ViewGroup.LayoutParams(400, 800))
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        return list
    }

    @Test
    fun theRowNearestTheFocusPointPlaysAndStoppingTurnsItOff() {
        val states = mutableListOf<String>()
        val list = laidOutList(states)
        val manager = AutoPlayManager(list)

        manager.recomputeAutoPlayableStates()
        // The first row is fully visible, so the focus sits a quarter down: inside row 0.
        assertEquals(listOf("0:on"), states)

        // Once disabled, a recompute switches the active row off rather than picking another row.
        manager.isEnabled = false
        manager.recomputeAutoPlayableStates()
        assertEquals(listOf("0:on", "0:off"), states)
    }

    @Test
    fun distanceIsZeroInsideARowAndSquaredToItsNearestEdgeOutside() {
        // The list is never laid out here, because calculateDistance only needs the point and the
        // rectangle.
        val manager = AutoPlayManager(AutoPlayRecyclerView(Robolectric.buildActivity(Activity::class.java).get()))
        val row = RectF(0f, 0f, 100f, 200f)
        assertEquals(0f, manager.calculateDistance(PointF(50f, 100f), row))
        // The point is level with the row horizontally and 100 below its bottom edge at 200, so
        // 100 squared gives 10000.
        assertEquals(10000f, manager.calculateDistance(PointF(50f, 300f), row))
    }
}
