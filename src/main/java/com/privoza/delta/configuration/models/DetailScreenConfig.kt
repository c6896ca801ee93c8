/*
 * Gson model of detail-screen settings: actionable items and templates keyed by string, an enabled
 * flag, and a toast duration in seconds.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class DetailScreenConfig constructor(
    @SerializedName("actionableItems")
    val actionableItems: Map<String, ActionableItem>? = emptyMap(),
    @SerializedName("templates")
    val templates: Map<String, Template>? = emptyMap(),
    @SerializedName("enabled")
    val enabled: Boolean? = false,
    @SerializedName("toastDurationInSeconds")
    val toastDurationInSeconds: Long? = 4
) {
    companion object {
        /**
         * Shared instance with every default: empty maps, disabled, and a four-second toast.
         */
        @JvmField val empty = DetailScreenConfig()
    }
}
