package com.privoza.delta.configuration.models

/**
 * Data class for premium packages.
 */
data class PremiumPackages(
    val sku: String,
    val resourceId: String,
    val networkLogo: String,
    val mvpds: List<String>
)
