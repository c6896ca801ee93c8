package com.privoza.delta.videoplayer.error

/**
 * Shows a playback failure on the screen that hosts the player.
 */
interface ErrorDisplayDelegate {
    /**
     * [errorResponseCode] is the HTTP status of the failed request, or 0 when there was none.
     */
    fun showError(errorResponseCode: Int)
}
