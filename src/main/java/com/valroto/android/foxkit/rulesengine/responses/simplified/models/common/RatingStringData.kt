/*
 * Holds an optional rating and its sub-ratings, and is empty only when both are null.
 */
package com.valroto.android.foxkit.rulesengine.responses.simplified.models.common

import com.valroto.android.foxkit.core.response.EmptyStateInfo

data class RatingStringData(
    var rating: String? = null,
    var subRating: List<String>? = null
) : EmptyStateInfo {

    /**
     * An empty but non-null subRating list still makes this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = RatingStringData()
    }
}
