/*
 * Wraps the favorites list from a JSON reply, and the list defaults to an empty ArrayList, so a
 * fresh instance equals EMPTY.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ConsolidatedFavoritesResponse(
    @SerializedName("favorites") var consolidatedFavorites: List<ConsolidatedFavoriteDetails> = ArrayList()
) : EmptyStateInfo {
    /**
     * List equality compares contents, so a response holding no favorites counts as empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = ConsolidatedFavoritesResponse()
    }
}
