package com.privoza.delta.main

/**
 * Implemented by the screen that holds the bottom navigation bar, so that a child screen can hide
 * it while it covers the screen and show it again when it leaves.
 */
interface NavBarVisibilityCallback {
    fun updateNavBarVisibility(isVisible: Boolean)
}
