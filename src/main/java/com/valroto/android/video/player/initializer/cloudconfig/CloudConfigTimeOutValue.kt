package com.valroto.android.video.player.initializer.cloudconfig

/**
 * Connect and read timeouts of the cloud config request, in milliseconds. The request is made at
 * start-up, so it gives up sooner than the player's own requests and the defaults are used.
 */
data class CloudConfigTimeOutValue(
    val connectTimeOutMs: Long = 5_000L,
    val readTimeOutMs: Long = 5_000L
)
