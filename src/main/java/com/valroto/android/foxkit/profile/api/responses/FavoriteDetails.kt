package com.valroto.android.foxkit.profile.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Returned from getting a favorite.
 */
data class FavoriteDetails(

        @SerializedName("favorite")
        val favorite: Favorite? = null,

        @SerializedName("data")
        val data: Favorite? = null
): EmptyStateInfo {

    /**
     * Returns true when this represents empty favorite details.
     */
    override fun isEmpty(): Boolean {
        // A Favorite.EMPTY in either field is not null, so it makes this non-empty; only both
        // fields null count as empty.
        return this == EMPTY
    }

    /**
     * Holds the empty instance.
     */
    companion object {
        val EMPTY = FavoriteDetails()
    }
}
