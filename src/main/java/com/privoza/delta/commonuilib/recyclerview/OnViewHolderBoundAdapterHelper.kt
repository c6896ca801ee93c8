package com.privoza.delta.commonuilib.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the registered [OnBindViewHolderListener]s and forwards each bind of a [RecyclerView.ViewHolder] to all of them.
 */
class OnViewHolderBoundAdapterHelper : OnViewHolderBoundAdapter, OnBindViewHolderListener {

    /**
     * Duplicates are kept, so a listener added twice is notified twice until it is removed twice.
     */
    val listeners = arrayListOf<OnBindViewHolderListener>()

    override fun addOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        listeners.add(listener)
    }

    override fun removeOnBindViewHolderListener(listener: OnBindViewHolderListener) {
        listeners.remove(listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Listeners run in registration order; adding or removing one inside a callback can throw
        // ConcurrentModificationException.
        listeners.forEach { it.onBindViewHolder(holder, position) }
    }
}
