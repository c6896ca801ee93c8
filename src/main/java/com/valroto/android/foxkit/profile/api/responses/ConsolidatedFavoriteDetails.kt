/*
 * Describes one favorite entry: Gson fills id, order and domains from JSON, while favoriteType has
 * no SerializedName annotation.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ConsolidatedFavoriteDetails(
    val favoriteType: String? = null,
    @SerializedName("id") val favoriteId: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("domains") val domains: List<String>? = null
) : EmptyStateInfo {
    /**
     * True only when all four fields, favoriteType included, are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = ConsolidatedFavoriteDetails()
    }
}
