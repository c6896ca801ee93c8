package com.privoza.delta.videoplayer.live.ping.model

/**
 * The Open Measurement verification that a VAST ad's extensions carry: the vendor, its script and
 * the parameters handed to it. All are null when the ad has none.
 */
data class AdExtension(
    val vendor: String? = null,
    val javaScriptResourceUrl: String? = null,
    val verificationParameters: String? = null
)
