/*
 * Blackout settings: definitions are kept as a raw string, and the refresh interval defaults to
 * 360 minutes.
 */
package com.privoza.delta.configuration.models.dma

data class Blackout (
    val definitions: String? = null,
    val dmaService: DmaService? = null,
    val enabled: Boolean? = null,
    val refreshDefinitionsIntervalMinutes: Long? = 360
)
