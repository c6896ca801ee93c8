/*
 * Adds a fixed gap between RecyclerView items, choosing the sides to pad from the layout manager's
 * type and orientation so the first item or line gets no leading gap. Other layout managers get no
 * offsets.
 */
package com.privoza.delta.commonuilib.view.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Items being removed or not yet bound report NO_POSITION and keep the zero offsets from
        // super.
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            parent.layoutManager?.let {
                when (it) {
                    is GridLayoutManager -> processGridLayoutManager(it, position, outRect, parent.adapter?.itemCount ?: 0)
                    is LinearLayoutManager -> processLinearLayoutManager(it, position, outRect)
                }
            }
        }
    }

    private fun processLinearLayoutManager(layoutManager: LinearLayoutManager, position: Int, outRect: Rect) {
        // Only items after the first get a gap, so space separates items without leading the list.
        if (position > 0) {
            if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL)
                outRect.left = space
            else
                outRect.top = space
        }
    }

    private fun processGridLayoutManager(layoutManager: GridLayoutManager, position: Int, outRect: Rect, itemCount: Int) {
        if (layoutManager.orientation == GridLayoutManager.HORIZONTAL) {

            // With 10 items and spanCount 3 this gives 10 / 3 = 3. The coercion keeps the divisor
            // at 1 or more when itemCount is below spanCount: 2 items give 2 / 1 = 2.
            val rows = itemCount / (itemCount / layoutManager.spanCount).coerceAtLeast(1)

            if (position % rows != 0)
                outRect.top = space / 2

            if (position >= rows)
                outRect.left = space

        } else {

            // With 12 items and spanCount 4, columns is 12 / 3 = 4. Positions 1 to 3 get left =
            // space/2, and positions 4 and up get top = space.
            val columns = itemCount / (itemCount / layoutManager.spanCount).coerceAtLeast(1)

            if (position % columns != 0)
                outRect.left = space / 2

            if (position >= columns)
                outRect.top = space
        }
    }

}
