/*
 * Single-flag model for location gating, enabled by default when constructed in Kotlin.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LocationGate(
    @SerializedName("enabled")
    val enabled: Boolean = true
)
