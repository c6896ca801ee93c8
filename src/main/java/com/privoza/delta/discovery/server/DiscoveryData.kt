package com.privoza.delta.discovery.server

/**
 * What one round of second-screen discovery heard: the parts of a valid discovery message, or
 * only a [message] saying why there are none.
 */
data class DiscoveryData(
    val message: String? = null,
    val regcode: String? = null,
    val sessionId: String? = null,
    val deviceName: String? = null,
    val serviceString: String? = null
)
