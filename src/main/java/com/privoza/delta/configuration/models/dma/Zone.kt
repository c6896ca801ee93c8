/*
 * A zone identified by its dma number, listing its types and channels.
 */
package com.privoza.delta.configuration.models.dma

data class Zone (
    val dma: Int,
    val types: List<String>,
    val channels: List<String>
)
