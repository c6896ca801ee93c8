package com.valroto.android.video.player.analytics

/**
 * Why playback was interrupted, as reported to analytics.
 */
enum class InterruptionType(val description: String) {
    /**
     * The device took the player away: the app went to the background or the screen turned off.
     */
    DEVICE_ACTION("device action")
}
