/*
 * Draws horizontal dividers between favorite rows, on tablets only, over the drawn children.
 */
package com.privoza.delta.favorites.edit

import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.dcgdelta.R
import javax.inject.Inject

internal class FavoriteItemDividerDecoration<Node : ViewTreeNode> @Inject constructor(
    node: Node,
) : RecyclerView.ItemDecoration() {

    /**
     * The drawable is resolved once at construction, and the !! throws if it cannot be loaded.
     */
    private val dividerDrawable = node.context.getDrawable(R.drawable.favorites_item_divider)!!
    private val bounds = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // On non-tablet configurations nothing is drawn.
        if (!parent.resources.getBoolean(R.bool.isTablet)) {
            return
        }

        val totalItems: Int = parent.adapter?.itemCount ?: 0
        val padding = parent.resources.getDimensionPixelSize(R.dimen.favorites_item_horizontal_space)

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Skips the adapter's final item. Example: with 5 items, positions 0 to 3 get a
            // divider.
            if (parent.getChildAdapterPosition(child) < totalItems - 1) {
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)

                // The shared bounds Rect is reused for each child. It becomes a strip of the
                // drawable's intrinsic height at the bottom of the decorated bounds, margins
                // included, and is then inset by the padding on left and right. Example: bottom
                // 300 and height 2 give top 298.
                bounds.top = bounds.bottom - dividerDrawable.intrinsicHeight
                bounds.inset(padding, 0)
                dividerDrawable.bounds = bounds
                dividerDrawable.draw(c)
            }
        }
    }
}
