package com.privoza.delta.commonuilib.view.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * ItemDecoration which provides ability to set different paddings for first(top) an last(bottom) items of RecyclerView
 *
 * @param topPadding pixel size of top padding, which will be set to all items except first one
 * @param bottomPadding pixel size of bottom padding, which will be set to all items except last one
 * @param startPadding pixel size of left padding for all items (including first and last items)
 * @param endPadding pixel size of right padding for all items (including first and last items)
 * @param firstItemTopPadding pixel size of top padding for first item
 * @param lastItemBottomPadding pixel size of bottom padding for last item
 * @param excludeViewHolderTypes list of view holder types, which should be excluded from decoration processing (no offsets will be set for views with this types)
 */
open class TopBottomPaddingItemDecoration(topPadding: Int,
                                          bottomPadding: Int,
                                          private val startPadding: Int,
                                          private val endPadding: Int,
                                          private val firstItemTopPadding: Int,
                                          private val lastItemBottomPadding: Int,
                                          private val excludeViewHolderTypes: List<KClass<out RecyclerView.ViewHolder>>)
    : PaddingItemDecoration(bottomPadding, startPadding, endPadding, topPadding) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val viewHolder = parent.getChildViewHolder(view)
        // Excluded view holders get zero offsets on every side, and the paddings from super are
        // skipped.
        if (excludeViewHolderTypes.any { it.isInstance(viewHolder) }) {
            outRect.setEmpty()
            return
        }

        // Super runs first so the values below replace its left and right values, and the
        // first-item and last-item values its top or bottom value.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = startPadding
        outRect.right = endPadding

        // The last-item check runs first, so in a one-item list that item gets
        // lastItemBottomPadding at the bottom and keeps the top value set by super.
        if (parent.getChildAdapterPosition(view) == (state.itemCount - 1)) {
            outRect.bottom = lastItemBottomPadding
        } else if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = firstItemTopPadding
        }
    }
}
