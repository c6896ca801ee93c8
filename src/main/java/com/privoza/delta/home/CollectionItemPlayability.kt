package com.privoza.delta.home

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItem

/**
 * Reads the item's playability; an item without one is not playable.
 */
class CollectionItemPlayability(private val item: CollectionItem) : PlayabilityDelegate {
    override fun getPlayabilityState(): PlayabilityState = item.playabilityState ?: PlayabilityState.NonPlayable
}
