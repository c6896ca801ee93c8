package com.privoza.delta.commonuilib.view.itemdecoration

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemDecoration which provides ability to set size(width and height) of each view of RecyclerView
 *
 * @param getSize callback which will be called for each viewType to get width and height for views
 */
class ViewSizeItemDecoration(private val getSize: (viewType: Int) -> Point): RecyclerView.ItemDecoration() {
    /**
     * Resizes the view through its layout params rather than by insets, and leaves outRect as set
     * by super.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            // With no adapter the callback is asked for view type 0.
            val size = getSize(parent.adapter?.getItemViewType(position) ?: 0)
            view.layoutParams?.let {
                // A zero or negative size keeps the existing layout params width, and likewise the
                // height below.
                if(size.x > 0) {
                    it.width = size.x
                }
                if(size.y > 0) {
                    it.height = size.y
                }
            }
        }
    }
}
