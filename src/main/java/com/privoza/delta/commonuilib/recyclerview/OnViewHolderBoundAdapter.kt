package com.privoza.delta.commonuilib.recyclerview

/**
 * An adapter that tells registered [OnBindViewHolderListener]s about each view holder it binds.
 */
interface OnViewHolderBoundAdapter {
    fun addOnBindViewHolderListener(listener: OnBindViewHolderListener)
    fun removeOnBindViewHolderListener(listener: OnBindViewHolderListener)
}
