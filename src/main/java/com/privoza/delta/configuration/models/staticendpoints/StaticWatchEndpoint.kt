package com.privoza.delta.configuration.models.staticendpoints

import com.google.gson.annotations.SerializedName

/**
 * Model represents an endpoint for watch APIs notifications
 *
 * @param url to domain
 * @param screenLatencySeconds screen latency, in seconds
 * @param dma DMA value
 */
data class StaticWatchEndpoint(
        @SerializedName("url") val url: String,
        @SerializedName("screenLatency_seconds") val screenLatencySeconds: Int,
        @SerializedName("dma") val dma: String)
