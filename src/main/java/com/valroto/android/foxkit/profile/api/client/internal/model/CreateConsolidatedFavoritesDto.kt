/*
 * Gson request body for creating consolidated favorites. Every field is nullable and defaults to
 * null, so callers can omit any of them.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class CreateConsolidatedFavoritesDto(
        @SerializedName("favorites")
        val favorites: List<ConsolidatedFavoritesDto>? = null,
        @SerializedName("fullList")
        val isFullList: Boolean? = null,
        @SerializedName("domains")
        val domains: List<String>? = null,
        @SerializedName("orderUse")
        val orderUse: String? = null)
