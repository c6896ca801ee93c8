package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo

/**
 * Returned from getting all of the favorites.
 */
data class GetFavoritesResponse(

        var favorites: MutableList<Favorite> = mutableListOf()
): EmptyStateInfo {

    /**
     * Returns true when this represents an empty favorites response.
     */
    override fun isEmpty(): Boolean {
        // Lists compare by contents, so any instance whose favorites list is empty counts as
        // empty.
        return this == EMPTY
    }

    /**
     * Holds the empty instance.
     */
    companion object {
        val EMPTY = GetFavoritesResponse()
    }
}
