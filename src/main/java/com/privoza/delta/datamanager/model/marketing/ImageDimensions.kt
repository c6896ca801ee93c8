package com.privoza.delta.datamanager.model.marketing

/**
 * A marketing image's URL for each layout of the device; null where the module has none.
 */
data class ImageDimensions(
    val handsetPortrait: String? = null,
    val tabletPortrait: String? = null,
    val tabletLandscape: String? = null
)
