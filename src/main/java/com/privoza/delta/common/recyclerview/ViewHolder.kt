package com.privoza.delta.common.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row bound to one view model at a time. boundViewModel holds the latest bind, so listeners set
 * once in init act on whatever the row shows now.
 */
abstract class ViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var boundViewModel: T
        private set

    fun bind(viewModel: T) {
        boundViewModel = viewModel
        onItemBound(viewModel)
    }

    protected abstract fun onItemBound(viewModel: T)
}
