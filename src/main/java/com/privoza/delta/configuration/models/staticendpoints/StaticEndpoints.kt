package com.privoza.delta.configuration.models.staticendpoints

import com.google.gson.annotations.SerializedName

/**
 * Model represents an endpoints for API notifications
 *
 * @param watchEndpoint endpoint for watch APIs
 */
data class StaticEndpoints(@SerializedName("watch") val watchEndpoint: StaticWatchEndpoint?)
