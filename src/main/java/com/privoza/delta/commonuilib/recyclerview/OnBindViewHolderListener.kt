package com.privoza.delta.commonuilib.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Notified whenever an adapter binds a [RecyclerView.ViewHolder].
 */
interface OnBindViewHolderListener {
    /**
     * OnViewHolderBoundAdapterHelper calls this for every bind it forwards.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
