package com.privoza.delta.autoplay

/**
 * A list item that plays media while it is the active item.
 */
interface AutoPlayable {
    fun onAutoPlayableUpdate(isActive: Boolean)

    enum class State { ACTIVE, INACTIVE }
}
