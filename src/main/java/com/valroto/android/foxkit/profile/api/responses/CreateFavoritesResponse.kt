/*
 * Wraps a list of favorite details; it counts as empty when that list has no elements, since list
 * equality compares contents.
 */
package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import java.util.ArrayList

data class CreateFavoritesResponse(
    val favorites: List<FavoriteDetails> = ArrayList(),
): EmptyStateInfo {
    override fun isEmpty() = this == CreateFavoritesResponse.EMPTY

    companion object {
        val EMPTY = CreateFavoritesResponse()
    }
}
