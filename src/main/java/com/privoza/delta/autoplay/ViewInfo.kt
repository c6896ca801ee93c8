package com.privoza.delta.autoplay

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An item view at an adapter position of a list.
 */
data class ViewInfo(val recyclerView: AutoPlayRecyclerView, val position: Int, val view: View) {
    val viewHolder: RecyclerView.ViewHolder?
        get() = recyclerView.findContainingViewHolder(view)
}

/**
 * An item view with its distance from the focus point.
 */
data class ViewInfoHolder(val viewInfo: ViewInfo, val distance: Float)
