/*
 * Holds the service url that Blackout reaches through its dmaService field.
 */
package com.privoza.delta.configuration.models.dma

data class DmaService (
    val url: String? = null
)
