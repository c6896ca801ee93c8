/*
 * Gson-mapped promotion settings: a flag, a cache limit, entitlement strings and nested
 * UpsellCriteria, with no defaults, so Kotlin callers must pass every argument.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key package maps to packageId, since package is a Kotlin keyword.
 */
data class UpSellPromo(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("dismissPromoLocalCacheLimit")
    val dismissPromoLocalCacheLimit: Int,
    @SerializedName("entitlement")
    val entitlement: String,
    @SerializedName("upsellCriteria")
    val upsellCriteria: UpsellCriteria,
    @SerializedName("entitledNetworks")
    val entitledNetworks: List<String>,
    @SerializedName("package")
    val packageId: String
)
