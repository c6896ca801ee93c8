package com.privoza.delta.onboarding.redesign.favorites

/**
 * Told when a favourites tile's image has loaded, or failed and shows its placeholder: either way
 * the tile is ready to be shown.
 */
interface ImageReadyListener {
    fun onImageReady()
}
