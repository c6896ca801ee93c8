/*
 * Extends linear snapping so that no snap view is reported while the first or the last item of a
 * LinearLayoutManager list is completely visible, which leaves the list ends unsnapped. Other
 * layout managers snap as usual.
 */
package com.privoza.delta.commonuilib

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class CustomSnapHelper : LinearSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        if (layoutManager is LinearLayoutManager && !needToDoSnap(layoutManager)) {
            null
        } else {
            super.findSnapView(layoutManager)
        }

    /**
     * True only when neither item 0 nor item itemCount - 1 is completely visible.
     */
    private fun needToDoSnap(linearLayoutManager: LinearLayoutManager): Boolean =
        linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 && linearLayoutManager.findLastCompletelyVisibleItemPosition() != linearLayoutManager.itemCount - 1
}
