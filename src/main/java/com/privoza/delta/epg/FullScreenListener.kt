package com.privoza.delta.epg

/**
 * The host of the live guide, told when the guide's player goes in or out of full screen (so
 * that it can hide or show its own bars around it).
 */
interface FullScreenListener {
    fun onFullscreenStateChanged(isFullScreen: Boolean)
}
