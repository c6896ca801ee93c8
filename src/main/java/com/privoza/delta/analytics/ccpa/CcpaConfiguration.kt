package com.privoza.delta.analytics.ccpa

/**
 * The CCPA settings the app works with, read from the config's ccpa section with its gaps filled.
 * With shouldSaveLocally off, the privacy string is not kept on the device and [defaultCcpaValue]
 * stands for it.
 */
data class CcpaConfiguration(
    val url: String = "",
    val displayCcpaLink: Boolean = false,
    val displayCcpaScreen: Boolean = false,
    val pixelTrackingUrl: String = "",
    val shouldSaveLocally: Boolean = true,
    val defaultCcpaValue: String = ""
)
