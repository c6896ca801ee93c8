package com.privoza.delta.eventhandler

/**
 * Tells a screen's event handler whether its screen is visible now (the search fragment hands in
 * its own `isVisible`).
 */
fun interface ScreenVisibleListener {
    fun isVisible(): Boolean
}
