package com.privoza.delta.common.recyclerview

import android.os.Parcelable
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

/**
 * Rebinds only attached children whose layout position no longer matches their adapter position. A
 * negative layout position, such as NO_POSITION, is skipped.
 */
fun RecyclerView.rebindViewHolders() {
    val myAdapter = adapter ?: return

    for (i in (0 until childCount)) {
        val viewHolder = getChildViewHolder(getChildAt(i)) ?: continue
        val position = viewHolder.layoutPosition
        if (position >= 0 && position != viewHolder.adapterPosition) {
            myAdapter.bindViewHolder(viewHolder, position)
        }
    }
}

/**
 * Clears all inflated views that possibly became outdated, and re-inflates the ones that are still on
 * the screen showing correctly.
 * This ensures that new layouts will be re-inflated yet views displayed in screen are correctly
 * animated.
 */
fun RecyclerView.reinflateViews() {
    // With no adapter or no items there is no state worth keeping, so only the pool is emptied.
    if (adapter == null || adapter!!.itemCount == 0) {
        recycledViewPool.clear()
        return
    }

    // Save hierarchy state
    val viewHierarchy = SparseArray<Parcelable>(childCount)
    // Saved before the adapter is detached, so scroll and view state outlive the reset.
    saveHierarchyState(viewHierarchy)

    val myAdapter = adapter // Save adapter reference

    // Set adapter to null to clear all inflated views
    adapter = null
    // Detaching the adapter recycles attached views into this pool. Clearing it forces fresh
    // inflation when the adapter is set again.
    recycledViewPool.clear()

    // Restore adapter
    adapter = myAdapter

    // Restore hierarchy state
    restoreHierarchyState(viewHierarchy)
}

fun RecyclerView.setAdapterIfNeeded(adapter: RecyclerView.Adapter<*>) {
    // Reassigning the same adapter would reset the list, so an equal one is ignored.
    if (this.adapter == adapter) return
    this.adapter = adapter
}
